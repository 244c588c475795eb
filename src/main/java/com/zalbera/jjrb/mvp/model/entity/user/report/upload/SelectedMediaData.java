/*
 * Wraps a picked LocalMedia together with a kind flag, TYPE_ADD for the add icon or TYPE_MEDIA for
 * a picture or video, and can be passed through a Parcel. getPhotoPath prefers the compressed file
 * for non-GIF pictures, while getVideoPath always returns the raw path. The parcel constructor is
 * reached only through CREATOR.
 */
package com.zalbera.jjrb.mvp.model.entity.user.report.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;

public class SelectedMediaData implements Parcelable {

    public static final int TYPE_ADD = 1;//添加图标
    public static final int TYPE_MEDIA = 2;//图片&视频
    /**
     * Defaults to 0, which matches neither constant, when the no-arg constructor is used.
     */
    private int mMediaType;
    /**
     * May be null. Both path getters then return null instead of throwing.
     */
    private LocalMedia mMediaData;

    public SelectedMediaData() {
    }

    public LocalMedia getMediaData() {
        return mMediaData;
    }

    public int getMediaType() {
        return mMediaType;
    }

    /**
     * The compressed path is returned only when the picture is not a GIF and was compressed. In
     * every other case the result is the original path.
     */
    public String getPhotoPath() {
        LocalMedia media = getMediaData();
        if (null == media) {
            return null;
        }
        // A GIF always falls through to the original path, even when a compressed path is set.
        if (!PictureMimeType.isGif(media.getPictureType())) {
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                return media.getCompressPath();
            }
        }
        return media.getPath();
    }

    /**
     * Ignores any compressed path and returns the raw path for every media type.
     */
    public String getVideoPath() {
        LocalMedia media = getMediaData();
        if (null == media) {
            return null;
        }
        return media.getPath();
    }

    public void setMediaData(LocalMedia mediaData) {
        mMediaData = mediaData;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public SelectedMediaData(int type, LocalMedia media) {
        setMediaType(type);
        setMediaData(media);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mMediaType);
        // writeParcelable also writes the class name, so a null mMediaData is written and read
        // back as null.
        parcel.writeParcelable(mMediaData, flags);
    }

    public static final Creator<SelectedMediaData> CREATOR = new Creator<SelectedMediaData>() {
        @Override
        public SelectedMediaData createFromParcel(Parcel parcel) {
            return new SelectedMediaData(parcel);
        }

        @Override
        public SelectedMediaData[] newArray(int size) {
            return new SelectedMediaData[size];
        }
    };

     /**
      * Reads the fields in the same order writeToParcel wrote them: the int first, then the media.
      * Changing the order on only one side breaks unparcelling.
      */
     protected SelectedMediaData(Parcel parcel) {
        mMediaType = parcel.readInt();
        // Passes LocalMedia's class loader so the library class can be resolved when it is rebuilt
        // from the parcel.
        mMediaData = parcel.readParcelable(LocalMedia.class.getClassLoader());
    }
}
