/*
 * Response to third-party registration carrying a RegThirdData, which is parceled after the
 * BaseResult fields.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class RegThirdResult extends BaseResult implements Parcelable {
    public RegThirdData data;

    public RegThirdResult() {

    }

    public RegThirdResult(Parcel in) {
        super(in);
        // The class loader of RegThirdData lets readParcelable locate its CREATOR, and data
        // written as null comes back null.
        data = in.readParcelable(RegThirdData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first, matching the constructor's order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<RegThirdResult> CREATOR = new Parcelable.Creator<RegThirdResult>() {

        @Override
        public RegThirdResult[] newArray(int size) {
            return new RegThirdResult[size];
        }

        @Override
        public RegThirdResult createFromParcel(Parcel source) {
            return new RegThirdResult(source);
        }
    };
}
