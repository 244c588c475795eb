/*
 * Holds an array of news items returned for the video list and makes it Parcelable. Only data is
 * written and read, and no BaseResult fields enter the parcel in either direction, so the two
 * sides stay aligned.
 */
package net.dravator.mobile.model.sense.video;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class VideoListResult extends BaseResult implements Parcelable {
    public NewsData[] data;

    public VideoListResult() {

    }

    protected VideoListResult(Parcel in) {
        // createTypedArray rebuilds each item with NewsData.CREATOR and returns null when a null
        // array was written.
        data = in.createTypedArray(NewsData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VideoListResult> CREATOR = new Parcelable.Creator<VideoListResult>() {
        @Override
        public VideoListResult createFromParcel(Parcel in) {
            return new VideoListResult(in);
        }

        @Override
        public VideoListResult[] newArray(int size) {
            return new VideoListResult[size];
        }
    };
}
