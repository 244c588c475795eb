/*
 * Init response holding BaseResult fields, a parsed InitData and a raw string data, flattened with
 * the parent first, then initData, then data.
 */
package net.dravator.mobile.model.config.init;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class InitResult extends BaseResult implements Parcelable {

    public InitData initData;
    public String data;

    public InitResult() {
    }

    /**
     * super(in) consumes the parent's portion first. initData is read before data to match
     * writeToParcel, and InitData's class loader lets readParcelable find its CREATOR.
     */
    public InitResult(Parcel in) {
        super(in);
        initData = in.readParcelable(InitData.class.getClassLoader());
        data = in.readString();
    }

    public static final Creator<InitResult> CREATOR = new Creator<InitResult>() {
        @Override
        public InitResult[] newArray(int size) {
            return new InitResult[size];
        }

        @Override
        public InitResult createFromParcel(Parcel source) {
            return new InitResult(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.initData, flags);
        dest.writeString(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
