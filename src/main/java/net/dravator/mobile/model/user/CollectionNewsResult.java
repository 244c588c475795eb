package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to adding a news item to the favourites or taking it out. The reply carries only the BaseResult fields.
 */
public class CollectionNewsResult extends BaseResult implements Parcelable {

    public CollectionNewsResult() {
    }

    public CollectionNewsResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<CollectionNewsResult> CREATOR = new Parcelable.Creator<CollectionNewsResult>() {
        @Override
        public CollectionNewsResult createFromParcel(Parcel source) {
            return new CollectionNewsResult(source);
        }

        @Override
        public CollectionNewsResult[] newArray(int size) {
            return new CollectionNewsResult[size];
        }
    };
}
