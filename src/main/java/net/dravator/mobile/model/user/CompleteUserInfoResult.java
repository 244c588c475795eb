/*
 * A response whose payload is a single string, parceled after the BaseResult fields.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class CompleteUserInfoResult extends BaseResult implements Parcelable {
    public String data;

    public CompleteUserInfoResult() {

    }

    public CompleteUserInfoResult(Parcel in) {
        super(in);
        data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null data is written as an empty string, so it reads back as "" rather than null. The
        // constructor reads it after super(in), which matches this order.
        dest.writeString(data == null ? "" : data);
    }

    public static final Parcelable.Creator<CompleteUserInfoResult> CREATOR = new Parcelable.Creator<CompleteUserInfoResult>() {

        @Override
        public CompleteUserInfoResult[] newArray(int size) {
            return new CompleteUserInfoResult[size];
        }

        @Override
        public CompleteUserInfoResult createFromParcel(Parcel source) {
            return new CompleteUserInfoResult(source);
        }
    };
}
