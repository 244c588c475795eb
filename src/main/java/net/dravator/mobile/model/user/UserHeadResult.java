/*
 * Response to a head image request carrying a UserHeadData, which is parceled after the BaseResult
 * fields.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class UserHeadResult extends BaseResult implements Parcelable {
    public UserHeadData data;

    public UserHeadResult() {

    }

    public UserHeadResult(Parcel in) {
        super(in);
        // The class loader of UserHeadData lets readParcelable find its CREATOR, and data written
        // as null reads back null.
        data = in.readParcelable(UserHeadData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so this order matches the constructor's super(in) call.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<UserHeadResult> CREATOR = new Parcelable.Creator<UserHeadResult>() {

        @Override
        public UserHeadResult[] newArray(int size) {
            return new UserHeadResult[size];
        }

        @Override
        public UserHeadResult createFromParcel(Parcel source) {
            return new UserHeadResult(source);
        }
    };
}
