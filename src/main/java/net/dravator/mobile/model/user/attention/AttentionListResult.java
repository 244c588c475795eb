/*
 * Wraps a reply holding an array of AttentionData entries and parcels it after the base-class
 * fields.
 */
package net.dravator.mobile.model.user.attention;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class AttentionListResult extends BaseResult implements Parcelable {


    public AttentionData[] data;


    public AttentionListResult() {
    }

    protected AttentionListResult(Parcel in) {
        super(in);
        // Uses AttentionData.CREATOR to rebuild each element; a null array written by
        // writeTypedArray is read back as null.
        data = in.createTypedArray(AttentionData.CREATOR);

    }

    public static final Creator<AttentionListResult> CREATOR = new Creator<AttentionListResult>() {
        @Override
        public AttentionListResult createFromParcel(Parcel in) {
            return new AttentionListResult(in);
        }

        @Override
        public AttentionListResult[] newArray(int size) {
            return new AttentionListResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written through its own writeToParcel, so the element order matches what
        // createTypedArray reads.
        dest.writeTypedArray(data, flags);
    }
}
