/*
 * Holds three arrays of news items, named data, data_scroll and data_topic, and parcels them in
 * that order. Any of them may be null, and the reader restores null wherever the writer saw null.
 */
package net.dravator.mobile.model.core.indexlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class NewsListData implements Parcelable {

    /**
     * Each array defaults to null, which the parcel round trip preserves.
     */
    public NewsData[] data = null;
    public NewsData[] data_scroll = null;
    public NewsData[] data_topic = null;

    public NewsListData() {
        super();
    }

    public NewsListData(Parcel in) {
        super();
        // readParcelableArray returns a Parcelable[], so Arrays.copyOf with NewsData[].class
        // builds a correctly typed array; a direct cast would throw ClassCastException.
        Parcelable[] dataParcelable = in.readParcelableArray(NewsData.class.getClassLoader());
        if (dataParcelable != null) {
            this.data = Arrays.copyOf(dataParcelable, dataParcelable.length, NewsData[].class);
        }
        // The three reads must follow the write order data, data_scroll, data_topic, or items land
        // in the wrong array.
        Parcelable[] data_scrollParcelable = in.readParcelableArray(NewsData.class.getClassLoader());
        if (data_scrollParcelable != null) {
            this.data_scroll = Arrays.copyOf(data_scrollParcelable, data_scrollParcelable.length, NewsData[].class);
        }
        Parcelable[] topicParcelable = in.readParcelableArray(NewsData.class.getClassLoader());
        if (topicParcelable != null) {
            this.data_topic = Arrays.copyOf(topicParcelable, topicParcelable.length, NewsData[].class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null arrays are written as a marker so the reader stays aligned
        dest.writeParcelableArray(this.data, flags);
        dest.writeParcelableArray(this.data_scroll, flags);
        dest.writeParcelableArray(this.data_topic, flags);
    }


    public static final Creator<NewsListData> CREATOR = new Creator<NewsListData>() {

        @Override
        public NewsListData[] newArray(int size) {
            return new NewsListData[size];
        }

        @Override
        public NewsListData createFromParcel(Parcel source) {
            return new NewsListData(source);
        }
    };
}
