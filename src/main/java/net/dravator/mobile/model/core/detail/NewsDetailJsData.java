/*
 * Carries counters and identifiers for a news detail page (doc id, url, two timestamps, four
 * counts) across Android parcels, using one fixed field order for both reading and writing.
 */
package net.dravator.mobile.model.core.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsDetailJsData implements Parcelable {

    public long docid;
    public String url;
    public long ts;

    public int pv;
    public int cv;

    public int pvs;
    public int cvs;

    public long timestamp;

    protected NewsDetailJsData(Parcel in) {

        this.docid = in.readLong();
        this.url = in.readString();
        this.ts = in.readLong();
        // cv is read before pv, and writeToParcel uses the same order; swapping only one side
        // would exchange the two counts.
        this.cv = in.readInt();
        this.pv = in.readInt();
        this.pvs = in.readInt();
        this.cvs = in.readInt();
        this.timestamp = in.readLong();
    }

    /**
     * Leaves every number at 0 and url null until a caller fills them in.
     */
    public NewsDetailJsData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.docid);
        dest.writeString(this.url);
        dest.writeLong(this.ts);
        dest.writeInt(this.cv);
        dest.writeInt(this.pv);
        dest.writeInt(this.pvs);
        dest.writeInt(this.cvs);
        dest.writeLong(this.timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<NewsDetailJsData> CREATOR = new Creator<NewsDetailJsData>() {
        @Override
        public NewsDetailJsData createFromParcel(Parcel in) {
            return new NewsDetailJsData(in);
        }

        @Override
        public NewsDetailJsData[] newArray(int size) {
            return new NewsDetailJsData[size];
        }
    };
}
