/*
 * Holds a user's head image value and is Parcelable so UserHeadResult can carry it.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHeadData implements Parcelable {

    public String headimage;

    public UserHeadData() {

    }

    public UserHeadData(Parcel in) {
        headimage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null headimage is written as "" and reads back as an empty string, not null.
        dest.writeString(headimage == null ? "" : headimage);
    }

    public static final Parcelable.Creator<UserHeadData> CREATOR = new Parcelable.Creator<UserHeadData>() {

        @Override
        public UserHeadData[] newArray(int size) {
            return new UserHeadData[size];
        }

        @Override
        public UserHeadData createFromParcel(Parcel source) {
            return new UserHeadData(source);
        }
    };
}
