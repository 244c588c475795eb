/*
 * Parcelable form of the password-change reply that carries only BaseResult's data: writeToParcel
 * defers to BaseResult, and CREATOR rebuilds instances with the Parcel constructor, which lets
 * BaseResult read in the order it wrote.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to setting a new password. The reply carries only the BaseResult fields.
 */
public class UpdatePasswordResult extends BaseResult implements Parcelable {

    public UpdatePasswordResult() {
    }

    public UpdatePasswordResult(Parcel in) {
        // super(in) must stay the first read; any field added here would be read after it,
        // matching a write placed after super.writeToParcel.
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

    public static final Parcelable.Creator<UpdatePasswordResult> CREATOR = new Parcelable.Creator<UpdatePasswordResult>() {
        @Override
        public UpdatePasswordResult createFromParcel(Parcel source) {
            return new UpdatePasswordResult(source);
        }

        @Override
        public UpdatePasswordResult[] newArray(int size) {
            return new UpdatePasswordResult[size];
        }
    };
}
