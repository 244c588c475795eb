/*
 * Carries one image's URL and optional title, and implements Android Parcelable so an instance can
 * be written to a Parcel and rebuilt from it. writeToParcel and the Parcel constructor must handle
 * the two strings in the same order, URL then title, or the values come back swapped. The CREATOR
 * field is what Parcel uses to reach that constructor and to allocate arrays.
 */
package com.zalbera.jjrb.mvp.model.entity.json;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonPicInfo implements Parcelable {
    public static final Creator<JsonPicInfo> CREATOR = new Creator<JsonPicInfo>() {

        @Override // android.os.Parcelable.Creator
        public JsonPicInfo createFromParcel(Parcel parcel) {
            return new JsonPicInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public JsonPicInfo[] newArray(int size) {
            return new JsonPicInfo[size];
        }
    };
    private String imgTitle;
    private String imgUrl;

    @Override // android.os.Parcelable
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are
        // reported.
        return 0;
    }

    public JsonPicInfo() {
    }

    /**
     * Sets only the URL; the title stays null until setTitle is called.
     */
    public JsonPicInfo(String url) {
        this.imgUrl = url;
    }

    protected JsonPicInfo(Parcel parcel) {
        this.imgUrl = parcel.readString();
        this.imgTitle = parcel.readString();
    }

    public String getTitle() {
        return this.imgTitle;
    }

    public String getUrl() {
        return this.imgUrl;
    }

    public void setTitle(String title) {
        this.imgTitle = title;
    }

    public void setUrl(String url) {
        this.imgUrl = url;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.imgTitle);
    }
}
