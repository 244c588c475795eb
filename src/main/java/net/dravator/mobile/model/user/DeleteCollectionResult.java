/*
 * Parcelable wrapper for the delete-favourites reply with no fields of its own: BaseResult writes
 * and reads everything, and CREATOR uses the Parcel constructor so the superclass reads its fields
 * back in its own order.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to deleting favourites. The reply carries only the BaseResult fields.
 */
public class DeleteCollectionResult extends BaseResult implements Parcelable {

    public DeleteCollectionResult() {
    }

    public DeleteCollectionResult(Parcel in) {
        // All reading happens in BaseResult; nothing is left to read here.
        super(in);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<DeleteCollectionResult> CREATOR = new Parcelable.Creator<DeleteCollectionResult>() {
        @Override
        public DeleteCollectionResult createFromParcel(Parcel source) {
            return new DeleteCollectionResult(source);
        }

        @Override
        public DeleteCollectionResult[] newArray(int size) {
            return new DeleteCollectionResult[size];
        }
    };
}
