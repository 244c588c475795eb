/*
 * Parcelable form of the SMS-code reply, holding only BaseResult's data: writeToParcel delegates
 * to the superclass and CREATOR rebuilds through the Parcel constructor, so both directions follow
 * BaseResult's own field order.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to asking for an SMS verification code. The reply carries only the BaseResult fields.
 */
public class VerificationCodeResult extends BaseResult implements Parcelable {

    public VerificationCodeResult() {
    }

    public VerificationCodeResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors or other special objects are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<VerificationCodeResult> CREATOR = new Parcelable.Creator<VerificationCodeResult>() {
        @Override
        public VerificationCodeResult createFromParcel(Parcel source) {
            return new VerificationCodeResult(source);
        }

        @Override
        public VerificationCodeResult[] newArray(int size) {
            return new VerificationCodeResult[size];
        }
    };
}
