/*
 * Pairs an int type tag with an optional picker LocalMedia and makes the pair Parcelable.
 * getUploadPath and getPath return null when no media is set. writeToParcel writes the type and
 * then the media, and the Parcel constructor reads them back in that same order.
 */
package com.zalbera.jjrb.mvp.ui.user.report.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;

public class SelectedMediaData implements Parcelable {

    /**
     * Android rebuilds instances through this creator, which delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SelectedMediaData> CREATOR = new Parcelable.Creator<SelectedMediaData>() {

        @Override
        public SelectedMediaData createFromParcel(Parcel source) {
            return new SelectedMediaData(source);
        }

        @Override
        public SelectedMediaData[] newArray(int size) {
            return new SelectedMediaData[size];
        }

    };
    /**
     * Values meant for mMediaType, but the setter and constructor accept any int.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_MEDIA = 2;
    private int mMediaType;
    private LocalMedia mMediaData;

    public SelectedMediaData() {
        super();
    }

    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public String getUploadPath() {
        LocalMedia media = getMediaData();
        if (media == null) {
            return null;
        }
        // Uses the compressed path only for a picture that is not a GIF and was compressed;
        // otherwise falls back to the original path, as getPath does.
        if (!PictureMimeType.isGif(media.getPictureType()) && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    public String getPath() {
        LocalMedia media = getMediaData();
        if (media == null) {
            return null;
        }
        return media.getPath();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMediaType);
        // writeParcelable also records the media's class, and a null mMediaData comes back as null
        // when read.
        dest.writeParcelable(mMediaData, flags);
    }

    public SelectedMediaData(int mediaType, LocalMedia mediaData) {
        super();
        this.mMediaType = mediaType;
        this.mMediaData = mediaData;
    }

    public LocalMedia getMediaData() {
        return mMediaData;
    }

    public void setMediaData(LocalMedia mediaData) {
        this.mMediaData = mediaData;
    }

    protected SelectedMediaData(Parcel in) {
        this.mMediaType = in.readInt();
        // The LocalMedia class loader is passed so the app's own class can be found while
        // unparcelling.
        this.mMediaData = in.readParcelable(LocalMedia.class.getClassLoader());
    }

}
