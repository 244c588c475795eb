/*
 * Share details for a live room, packed into a Parcel so they can be passed as an extra. The three
 * strings are written and read back in the fixed order title, desc, imgUrl. CREATOR builds each
 * instance through the Parcel constructor.
 */
package com.zalbera.jjrb.mvp.model.entity.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a live room shares: title, description and image, handed to the live screens as an extra
 * ("liveShareInfo").
 */
public class ShareInfo implements Parcelable {
    private String title;
    private String desc;
    private String imgUrl;

    public ShareInfo() {
    }

    /**
     * The read order must match writeToParcel. readString gives back null for a string that was
     * written as null.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imgUrl);
    }
}
