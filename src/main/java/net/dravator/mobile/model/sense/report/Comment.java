/*
 * Lets a report comment travel inside a Parcel: writeToParcel writes reviewer then ccontent, and
 * CREATOR hands the Parcel to the protected constructor to rebuild it.
 */
package net.dravator.mobile.model.sense.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a live report: who wrote it and what.
 */
public class Comment implements Parcelable {

    public String reviewer; // 评论人昵称
    public String ccontent; // 评论内容

    public Comment() {
    }

    /**
     * The read order mirrors writeToParcel; a field added on one side must be added at the same
     * place on the other, or later strings land in the wrong fields.
     */
    protected Comment(Parcel in) {
        this.reviewer = in.readString();
        this.ccontent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reviewer);
        dest.writeString(this.ccontent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
