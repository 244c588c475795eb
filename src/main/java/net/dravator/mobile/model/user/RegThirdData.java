/*
 * Holds the user profile returned by third-party registration and is parceled inside
 * RegThirdResult. userId is an int, and eleven fields travel in one fixed order shared by
 * writeToParcel and the Parcel constructor.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RegThirdData implements Parcelable {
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

    public RegThirdData() {

    }

    /**
     * Reads each value in the order writeToParcel wrote it. Inserting a field on one side only
     * shifts every later read.
     */
    public RegThirdData(Parcel in) {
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
        userSignature = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        // A null string is written as "" and so reads back as an empty string, not null.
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

    public static final Parcelable.Creator<RegThirdData> CREATOR = new Parcelable.Creator<RegThirdData>() {

        @Override
        public RegThirdData[] newArray(int size) {
            return new RegThirdData[size];
        }

        @Override
        public RegThirdData createFromParcel(Parcel source) {
            return new RegThirdData(source);
        }
    };

}
