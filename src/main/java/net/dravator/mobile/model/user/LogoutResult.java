/*
 * Makes the logout reply parcelable with no data beyond BaseResult: CREATOR calls the Parcel
 * constructor, which leaves all reading to the superclass, and writeToParcel leaves all writing to
 * it.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The result of a logout. The reply carries only the BaseResult fields.
 */
public class LogoutResult extends BaseResult implements Parcelable {

    public LogoutResult() {
    }

    public LogoutResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing follows the super call, because this class adds no fields to write.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<LogoutResult> CREATOR = new Parcelable.Creator<LogoutResult>() {
        @Override
        public LogoutResult createFromParcel(Parcel source) {
            return new LogoutResult(source);
        }

        @Override
        public LogoutResult[] newArray(int size) {
            return new LogoutResult[size];
        }
    };
}
