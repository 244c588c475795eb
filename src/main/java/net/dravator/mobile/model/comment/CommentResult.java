/*
 * Wraps a comment array in a BaseResult so it can pass through a Parcel. BaseResult's fields go
 * first via super, then a count, then the comments. The Parcel constructor reads them back in that
 * same order.
 */
package net.dravator.mobile.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;

public class CommentResult extends BaseResult implements Parcelable{
    public CommentData[] data;

    public CommentResult() {
    }

    public CommentResult(Parcel in) {
        super(in);
        this.data = null;
        int commListLen = in.readInt();
        // A count of zero is written for both a null and an empty array and leaves data null, so
        // an empty list comes back as null.
        if (commListLen > 0) {
            this.data = new CommentData[commListLen];
            Parcelable[] commListParcel = in.readParcelableArray(CommentData.class.getClassLoader());
            if (commListParcel != null) {
                // readParcelableArray yields a Parcelable[], so it is copied into a CommentData[]
                // of the same length, replacing the array allocated just above.
                this.data = Arrays.copyOf(commListParcel, commListParcel.length, CommentData[].class);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if(data != null && data.length != 0) {
            dest.writeInt(data.length);
            dest.writeParcelableArray(data,flags);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Creator<CommentResult> CREATOR = new Creator<CommentResult>() {
        @Override
        public CommentResult createFromParcel(Parcel source) {
            return new CommentResult(source);
        }

        @Override
        public CommentResult[] newArray(int size) {
            return new CommentResult[size];
        }
    };
}
