/*
 * Plain record of a news ID and a date, both nullable Longs, stored by HistoryNewsDBDao and passed
 * between Android components as a Parcelable. writeToParcel writes newsID then date, and the
 * Parcel constructor reads them back in that same order, so the two must be changed together.
 */
package mobile.xinhuamm.datamanager.db.table;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryNewsDB implements Parcelable {

    private Long newsID;

    private Long date;

    protected HistoryNewsDB(Parcel in) {
        // readValue restores a null as null, so empty fields survive the round trip.
        newsID = (Long) in.readValue(Long.class.getClassLoader());
        date = (Long) in.readValue(Long.class.getClassLoader());
    }

    public HistoryNewsDB(Long newsID, Long date) {
        this.newsID = newsID;
        this.date = date;
    }

    /**
     * Leaves both fields null.
     */
    public HistoryNewsDB() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(newsID);
        dest.writeValue(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild objects from a Parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<HistoryNewsDB> CREATOR = new Parcelable.Creator<HistoryNewsDB>() {
        @Override
        public HistoryNewsDB createFromParcel(Parcel in) {
            return new HistoryNewsDB(in);
        }

        @Override
        public HistoryNewsDB[] newArray(int size) {
            return new HistoryNewsDB[size];
        }
    };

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
