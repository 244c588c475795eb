/*
 * Carries the fields sent to the model when a live push starts, and can move between components as
 * a Parcelable. writeToParcel writes seven fields in a set order, and the Parcel constructor reads
 * them back in exactly that order. A field added on one side must be added at the same spot on the
 * other.
 */
package com.prirovel.push.mvp.model.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

public class StartPushParam implements Parcelable {

    private String reporterId;
    private String id;
    private int liveType;
    private String pushUrl;
    private String showType;
    private int liveStyle;
    private String siteId;

    public String getId() {
        return id;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getShowType() {
        return showType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reporterId);
        dest.writeString(this.id);
        dest.writeInt(this.liveType);
        dest.writeString(this.pushUrl);
        dest.writeString(this.showType);
        dest.writeInt(this.liveStyle);
        dest.writeString(this.siteId);
    }

    /**
     * Mirrors writeToParcel read by read, so any change to one order must be repeated here.
     */
    protected StartPushParam(Parcel in) {
        this.reporterId = in.readString();
        this.id = in.readString();
        this.liveType = in.readInt();
        this.pushUrl = in.readString();
        this.showType = in.readString();
        this.liveStyle = in.readInt();
        this.siteId = in.readString();
    }

    /**
     * Android looks up this field to rebuild instances. createFromParcel goes to the protected
     * constructor, and newArray allocates an empty array.
     */
    public static final Parcelable.Creator<StartPushParam> CREATOR = new Parcelable.Creator<StartPushParam>() {
        @Override
        public StartPushParam createFromParcel(Parcel source) {
            return new StartPushParam(source);
        }

        @Override
        public StartPushParam[] newArray(int size) {
            return new StartPushParam[size];
        }
    };

    /**
     * Used to build the object through setters; every field starts as null or 0.
     */
    public StartPushParam() {
    }
}
