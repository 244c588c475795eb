/*
 * Carries the feedback reply across a Parcel using only what BaseResult holds; writeToParcel
 * passes straight to the superclass, and the Parcel constructor, reached via CREATOR, reads those
 * same fields back.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to a feedback. The reply carries only the BaseResult fields.
 */
public class FeedbackResult extends BaseResult implements Parcelable {

    public FeedbackResult() {
    }

    public FeedbackResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing anything before this call would shift every field BaseResult reads.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<FeedbackResult> CREATOR = new Parcelable.Creator<FeedbackResult>() {
        @Override
        public FeedbackResult createFromParcel(Parcel source) {
            return new FeedbackResult(source);
        }

        @Override
        public FeedbackResult[] newArray(int size) {
            return new FeedbackResult[size];
        }
    };
}
