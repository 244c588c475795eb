/*
 * Holds one history-news row, a news id and a date, both nullable Long values, and implements
 * Parcelable so it can travel in Android Parcels. The DAO's readEntity uses the two-argument
 * constructor. The Parcel constructor reads the fields back in the same order that writeToParcel
 * wrote them.
 */
package com.zalbera.jjrb.mvp.model.data.db.table;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryNewsDB implements Parcelable {
    private Long newsID;
    private Long date;

    public Long getDate() {
        return date;
    }

    public Long getNewsID() {
        return newsID;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setNewsID(Long newsID) {
        this.newsID = newsID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker so null Longs survive the round trip; reading must keep
        // this newsID-then-date order.
        dest.writeValue(this.newsID);
        dest.writeValue(this.date);
    }

    public HistoryNewsDB() {
    }

    protected HistoryNewsDB(Parcel in) {
        this.newsID = (Long) in.readValue(Long.class.getClassLoader());
        this.date = (Long) in.readValue(Long.class.getClassLoader());
    }

    public HistoryNewsDB(Long newsID, Long date) {
        this.newsID = newsID;
        this.date = date;
    }

    public static final Parcelable.Creator<HistoryNewsDB> CREATOR = new Parcelable.Creator<HistoryNewsDB>() {
        @Override
        public HistoryNewsDB createFromParcel(Parcel source) {
            return new HistoryNewsDB(source);
        }

        @Override
        public HistoryNewsDB[] newArray(int size) {
            return new HistoryNewsDB[size];
        }
    };
}
