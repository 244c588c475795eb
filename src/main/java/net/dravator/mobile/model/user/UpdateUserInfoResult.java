/*
 * Lets the profile-update reply pass through a Parcel with no state of its own: all writing and
 * reading happens in BaseResult, reached from writeToParcel and from the Parcel constructor that
 * CREATOR calls.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to a profile update. The reply carries only the BaseResult fields.
 */
public class UpdateUserInfoResult extends BaseResult implements Parcelable {

    public UpdateUserInfoResult() {
    }

    public UpdateUserInfoResult(Parcel in) {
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

    public static final Parcelable.Creator<UpdateUserInfoResult> CREATOR = new Parcelable.Creator<UpdateUserInfoResult>() {
        @Override
        public UpdateUserInfoResult createFromParcel(Parcel source) {
            return new UpdateUserInfoResult(source);
        }

        // Gives the framework a typed array of the requested size when it unparcels an array of
        // these.
        @Override
        public UpdateUserInfoResult[] newArray(int size) {
            return new UpdateUserInfoResult[size];
        }
    };
}
