/*
 * Holds live-push settings sent from a web page and carries them between Android components as a
 * Parcelable. writeToParcel writes twelve fields in a fixed order. Both the protected constructor,
 * which CREATOR calls, and readFromParcel read them back in that same order. A new field must
 * therefore go in at the same position in all three places. The public no-arg constructor and the
 * setters let callers fill the object one field at a time.
 */
package com.prirovel.push.mvp.model.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页传递过来的字段
 */
public class JsLivePushData implements Parcelable {
    /**
     * pushStreamUrl : 推流地址
     * resolution : 高标清
     * reporterId : 用户id
     * watermarkPosition : 水印位置
     * watermarkUrl : 水印地址
     */

    private String liveTitle;
    private String recordId;
    /**
     * This is the only long field, so it must be written with writeLong and read with readLong, or
     * every later field would be read from a shifted position.
     */
    private long streamId;
    private String streamTitle;
    private int liveStyle;
    private String pushStreamUrl;
    /**
     * The value is stored exactly as given; nothing here checks it against the LiveResolution
     * codes.
     */
    private String resolution;
    private int liveType;
    private String reporterId;
    private String id;
    private int watermarkPosition;
    private String watermarkUrl;

    /**
     * Leaves every field at its default: strings are null and numbers are 0.
     */
    public JsLivePushData() {
    }


    public String getId() {
        return id;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getResolution() {
        return resolution;
    }

    public long getStreamId() {
        return streamId;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public int getWatermarkPosition() {
        return watermarkPosition;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    public void setWatermarkPosition(int watermarkPosition) {
        this.watermarkPosition = watermarkPosition;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    /**
     * Refills an existing object in the same order as writeToParcel and the Parcel constructor,
     * and overwrites all twelve fields. A parcel written in another field order would be read
     * silently into the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.liveTitle = source.readString();
        this.recordId = source.readString();
        this.streamId = source.readLong();
        this.streamTitle = source.readString();
        this.liveStyle = source.readInt();
        this.pushStreamUrl = source.readString();
        this.resolution = source.readString();
        this.liveType = source.readInt();
        this.reporterId = source.readString();
        this.id = source.readString();
        this.watermarkPosition = source.readInt();
        this.watermarkUrl = source.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveTitle);
        dest.writeString(this.recordId);
        dest.writeLong(this.streamId);
        dest.writeString(this.streamTitle);
        dest.writeInt(this.liveStyle);
        dest.writeString(this.pushStreamUrl);
        dest.writeString(this.resolution);
        dest.writeInt(this.liveType);
        dest.writeString(this.reporterId);
        dest.writeString(this.id);
        dest.writeInt(this.watermarkPosition);
        dest.writeString(this.watermarkUrl);
    }

    /**
     * Reads the twelve fields in write order; CREATOR calls it once for each object rebuilt from a
     * parcel.
     */
    protected JsLivePushData(Parcel in) {
        this.liveTitle = in.readString();
        this.recordId = in.readString();
        this.streamId = in.readLong();
        this.streamTitle = in.readString();
        this.liveStyle = in.readInt();
        this.pushStreamUrl = in.readString();
        this.resolution = in.readString();
        this.liveType = in.readInt();
        this.reporterId = in.readString();
        this.id = in.readString();
        this.watermarkPosition = in.readInt();
        this.watermarkUrl = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR to rebuild instances. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<JsLivePushData> CREATOR = new Parcelable.Creator<JsLivePushData>() {
        @Override
        public JsLivePushData createFromParcel(Parcel source) {
            return new JsLivePushData(source);
        }

        @Override
        public JsLivePushData[] newArray(int size) {
            return new JsLivePushData[size];
        }
    };
}
