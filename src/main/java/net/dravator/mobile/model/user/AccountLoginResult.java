/*
 * Login response carrying an AccountLoginData, which is parceled after the BaseResult fields.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class AccountLoginResult extends BaseResult implements Parcelable {
    public AccountLoginData data;

    public AccountLoginResult() {

    }

    public AccountLoginResult(Parcel in) {
        super(in);
        // readParcelable needs the class loader for AccountLoginData to find its CREATOR, and data
        // that was written as null comes back null.
        data = in.readParcelable(AccountLoginData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so the order matches the constructor, which calls super(in)
        // before it reads data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<AccountLoginResult> CREATOR = new Parcelable.Creator<AccountLoginResult>() {

        @Override
        public AccountLoginResult[] newArray(int size) {
            return new AccountLoginResult[size];
        }

        @Override
        public AccountLoginResult createFromParcel(Parcel source) {
            return new AccountLoginResult(source);
        }
    };

}
