/*
 * Holds the user profile returned after phone login and is parceled inside PhoneLoginResult.
 * Unlike AccountLoginData, userId is an int and there is an extra isfirstlogin value.
 * writeToParcel and the Parcel constructor agree on twelve fields in one fixed sequence.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneLoginData implements Parcelable {
    public int userId;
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
    public int isfirstlogin;

    public PhoneLoginData() {

    }

    public PhoneLoginData(Parcel in) {
        userId = in.readInt();
        account = in.readString();
        usernick = in.readString();
        appId = in.readString();
        usertype = in.readInt();
        userstatus = in.readInt();
        headimage = in.readString();
        usersex = in.readString();
        useremail = in.readString();
        userbirthday = in.readString();
        // isfirstlogin is read just before userSignature, not in declaration order, which matches
        // where writeToParcel puts it. Move both sides together if either changes.
        isfirstlogin = in.readInt();
        userSignature = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        // Null strings are written as empty strings and read back as "", while userId and the
        // other ints have no null case to handle.
        dest.writeString(account == null ? "" : account);
        dest.writeString(usernick == null ? "" : usernick);
        dest.writeString(appId == null ? "" : appId);
        dest.writeInt(usertype);
        dest.writeInt(userstatus);
        dest.writeString(headimage == null ? "" : headimage);
        dest.writeString(usersex == null ? "" : usersex);
        dest.writeString(useremail == null ? "" : useremail);
        dest.writeString(userbirthday == null ? "" : userbirthday);
        dest.writeInt(isfirstlogin);
        dest.writeString(userSignature == null ? "" : userSignature);
    }

    public static final Parcelable.Creator<PhoneLoginData> CREATOR = new Parcelable.Creator<PhoneLoginData>() {

        @Override
        public PhoneLoginData[] newArray(int size) {
            return new PhoneLoginData[size];
        }

        @Override
        public PhoneLoginData createFromParcel(Parcel source) {
            return new PhoneLoginData(source);
        }
    };

}
