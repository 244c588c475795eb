/*
 * Carries an AliyunKeyData as the data payload of a BaseResponse so the whole response can travel
 * as a Parcel. The parent's fields are written first and the nested object comes after them.
 */
package net.dravator.mobile.model.config.configs;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.sense.BaseResponse;

public class AliyunKeyResult extends BaseResponse implements Parcelable {
    public AliyunKeyData data;

    public AliyunKeyResult() {
    }


    /**
     * super(in) must run first because the parent's fields come before data in the stream.
     * AliyunKeyData's class loader lets readParcelable find its CREATOR, and a data written as
     * null is read back as null.
     */
    public AliyunKeyResult(Parcel in) {
        super(in);
        data = in.readParcelable(AliyunKeyData.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AliyunKeyResult> CREATOR = new Creator<AliyunKeyResult>() {
        @Override
        public AliyunKeyResult[] newArray(int size) {
            return new AliyunKeyResult[size];
        }

        @Override
        public AliyunKeyResult createFromParcel(Parcel source) {
            return new AliyunKeyResult(source);
        }
    };


}
