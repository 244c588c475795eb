/*
 * Entity for the COMMENT_DB table with three nullable Long fields; CommentDBDao builds it through
 * the three-argument constructor and fills the key after an insert through setCommentID. It is
 * also Parcelable: writeToParcel and the Parcel constructor use writeValue and readValue, which
 * keep null distinct from 0.
 */
package com.zalbera.jjrb.mvp.model.data.db.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment this device has liked: its id (the key), the news it belongs to and when it was liked.
 */
public class CommentDB implements Parcelable {

    private Long commentID;

    private Long newsID;

    private Long date;

    /**
     * Reads in exactly the order writeToParcel writes, commentID, newsID, date; swapping one side
     * would put values into the wrong fields.
     */
    protected CommentDB(Parcel in) {
        commentID = (Long) in.readValue(Long.class.getClassLoader());
        newsID = (Long) in.readValue(Long.class.getClassLoader());
        date = (Long) in.readValue(Long.class.getClassLoader());
    }

    public CommentDB(Long commentID, Long newsID, Long date) {
        this.commentID = commentID;
        this.newsID = newsID;
        this.date = date;
    }

    /**
     * Leaves all three fields null; a null commentID lets SQLite choose the key on insert.
     */
    public CommentDB() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(commentID);
        dest.writeValue(newsID);
        dest.writeValue(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentDB> CREATOR = new Parcelable.Creator<CommentDB>() {
        @Override
        public CommentDB createFromParcel(Parcel in) {
            return new CommentDB(in);
        }

        @Override
        public CommentDB[] newArray(int size) {
            return new CommentDB[size];
        }
    };

    public Long getCommentID() {
        return commentID;
    }

    public void setCommentID(Long commentID) {
        this.commentID = commentID;
    }

    public Long getNewsID() {
        return newsID;
    }

    public void setNewsID(Long newsID) {
        this.newsID = newsID;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

}
