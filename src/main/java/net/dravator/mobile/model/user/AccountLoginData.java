/*
 * Holds the user profile returned after account login and makes it Parcelable so
 * AccountLoginResult can carry it. writeToParcel and the Parcel constructor move the eleven fields
 * in one shared order, with the two ints placed after appId. A null string does not survive a
 * round trip as null.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountLoginData implements Parcelable{
    public String userId;
    public String account;
    public String usernick;
    public String appId;
    public int usertype;
    public int userstatus;
    public String headimage;
    public String usersex;
    public String useremail;
    public String userbirthday;
    public String userSignature;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null string is written as an empty string, so a field that was null reads back as
        // "". Code that tests for null will see different results before and after parceling.
        dest.writeString(userId == null ? "" : userId);
        dest.writeString(account == null ? "" : account);
        dest.writeString(usernick == null ? "" : usernick);
        dest.writeString(appId == null ? "" : appId);
        dest.writeInt(usertype);
        dest.writeInt(userstatus);
        dest.writeString(headimage == null ? "" : headimage);
        dest.writeString(usersex == null ? "" : usersex);
        dest.writeString(useremail == null ? "" : useremail);
        dest.writeString(userbirthday == null ? "" : userbirthday);
        dest.writeString(userSignature == null ? "" : userSignature);
    }

    public static final Parcelable.Creator<AccountLoginData> CREATOR = new Parcelable.Creator<AccountLoginData>() {

        @Override
        public AccountLoginData[] newArray(int size) {
            return new AccountLoginData[size];
        }

        @Override
        public AccountLoginData createFromParcel(Parcel source) {
            return new AccountLoginData(source);
        }
    };

    public AccountLoginData() {

    }

    /**
     * Reads in the same order writeToParcel wrote. A new field must go at the same position in
     * both methods, or every later value shifts.
     */
    public AccountLoginData(Parcel in) {
        userId = in.readString();
        account = in.readString();
        usernick = in.readString();
        appId = in.readString();
        usertype = in.readInt();
        userstatus = in.readInt();
        headimage = in.readString();
        usersex = in.readString();
        useremail = in.readString();
        userbirthday = in.readString();
        userSignature = in.readString();
    }
}
