/*
 * Wraps one NewsListData as the payload of a base result and parcels it as a single nested
 * Parcelable.
 */
package net.dravator.mobile.model.core.indexlist;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class NewsListResult extends BaseResult implements Parcelable {

    public NewsListData data;


    public NewsListResult() {
        super();
    }

    protected NewsListResult(Parcel in) {
        // readParcelable needs NewsListData's class loader to find its CREATOR; a null written by
        // writeParcelable reads back as null.
        this.data = in.readParcelable(NewsListData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the payload's class name before its fields, so readParcelable can rebuild the
        // right type.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<NewsListResult> CREATOR = new Creator<NewsListResult>() {
        @Override
        public NewsListResult createFromParcel(Parcel in) {
            return new NewsListResult(in);
        }

        @Override
        public NewsListResult[] newArray(int size) {
            return new NewsListResult[size];
        }
    };
}
