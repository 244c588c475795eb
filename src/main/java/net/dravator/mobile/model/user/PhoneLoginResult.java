/*
 * Response to phone login carrying a PhoneLoginData, which is parceled after the BaseResult
 * fields.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class PhoneLoginResult extends BaseResult implements Parcelable {
    public PhoneLoginData data;

    public PhoneLoginResult() {

    }

    public PhoneLoginResult(Parcel in) {
        super(in);
        // The class loader of PhoneLoginData lets readParcelable find its CREATOR, and data that
        // was written as null reads back null.
        data = in.readParcelable(PhoneLoginData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super comes first here, matching the constructor's super(in) before it reads data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<PhoneLoginResult> CREATOR = new Parcelable.Creator<PhoneLoginResult>() {

        @Override
        public PhoneLoginResult[] newArray(int size) {
            return new PhoneLoginResult[size];
        }

        @Override
        public PhoneLoginResult createFromParcel(Parcel source) {
            return new PhoneLoginResult(source);
        }
    };
}
