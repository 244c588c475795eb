/*
 * Parcelable reply to posting a comment. It adds no fields, so parceling writes and reads only
 * BaseResult's state and message, in that order.
 */
package net.dravator.mobile.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to posting a comment. The reply carries only the BaseResult fields.
 */
public class AddCommentResult extends BaseResult implements Parcelable {

    public AddCommentResult() {
    }

    public AddCommentResult(Parcel in) {
        // Reading goes through BaseResult's constructor, which must read fields in the same order
        // as BaseResult.writeToParcel writes them.
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Having its own CREATOR makes an unparceled object come back as an AddCommentResult rather
     * than a plain BaseResult.
     */
    public static final Parcelable.Creator<AddCommentResult> CREATOR = new Parcelable.Creator<AddCommentResult>() {
        @Override
        public AddCommentResult createFromParcel(Parcel source) {
            return new AddCommentResult(source);
        }

        @Override
        public AddCommentResult[] newArray(int size) {
            return new AddCommentResult[size];
        }
    };
}
