/*
 * Wraps a CheckUpdateData in a BaseResult so it can cross a Parcel: BaseResult's fields are
 * written and read first through super, then the nested data as a single parcelable entry.
 */
package net.dravator.mobile.model.config.checkversion;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class CheckUpdateResult extends BaseResult implements Parcelable {

    public CheckUpdateData data;

    /**
     * A fresh result starts with empty data rather than null, so data.isNoUpdate() can be called
     * at once and returns false.
     */
    public CheckUpdateResult() {
        data = new CheckUpdateData();
    }

    public CheckUpdateResult(Parcel in) {
        super(in);
        // The class loader lets Parcel locate CheckUpdateData's CREATOR; a null written by the
        // sender reads back as null, unlike the default constructor's empty data.
        data = in.readParcelable(CheckUpdateData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // always written, the reader expects the entry even when data is null
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<CheckUpdateResult> CREATOR = new Parcelable.Creator<CheckUpdateResult>() {
        public CheckUpdateResult[] newArray(int size) {
            return new CheckUpdateResult[size];
        }

        @Override
        public CheckUpdateResult createFromParcel(Parcel source) {
            return new CheckUpdateResult(source);
        }
    };

}
