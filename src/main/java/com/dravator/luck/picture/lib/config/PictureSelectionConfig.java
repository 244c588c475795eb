/*
 * Holds every option of one selector run and carries it to the activity as a Parcelable. Fields
 * are public and set directly; their initial values are the defaults the activity uses when no
 * config arrives. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Adding or reordering a field therefore means changing both in step.
 */
package com.dravator.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one selector run, passed to PictureSelectorActivity in its intent.
 */
public final class PictureSelectionConfig implements Parcelable {

    /**
     * Takes one of PictureMimeType.ofAll to ofAudio. ofAudio hides the camera cell, and ofVideo
     * makes the camera record video.
     */
    public int chooseMode = PictureMimeType.ofImage();
    /**
     * PictureConfig.SINGLE returns on the first tap; MULTIPLE lets the user check up to
     * maxSelectNum items.
     */
    public int selectionMode = PictureConfig.MULTIPLE;
    /**
     * The cap on checked items, enforced both on taps and on camera shots.
     */
    public int maxSelectNum = 9;
    /**
     * A value of 0 lets the user complete with nothing checked.
     */
    public int minSelectNum = 0;
    /**
     * The number of grid columns; the activity turns values below 1 into 1.
     */
    public int imageSpanCount = 4;
    public boolean enablePreview = true;
    public boolean enPreviewVideo = true;
    public boolean enablePreviewAudio = true;
    /**
     * Shows the camera cell as the first grid item, unless chooseMode is audio.
     */
    public boolean isCamera = true;
    public boolean zoomAnim = true;
    public boolean enableCrop;
    public float aspectRatioX;
    public float aspectRatioY;
    public boolean enableCompress;
    public int compressMode = 1;
    public int minimumCompressSize = 100;
    public boolean synOrAsy = true;
    public boolean hideBottomControls = true;
    /**
     * Passed to MediaLoader.load together with the choose mode.
     */
    public boolean isGif;
    public boolean previewEggs;
    public boolean openClickSound;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean scaleEnabled = true;
    /**
     * The Glide target size for grid thumbnails, used only when both values are above 0.
     */
    public int overrideWidth;
    public int overrideHeight;
    /**
     * This field and recordVideoSecond go into the video capture intent as EXTRA_VIDEO_QUALITY and
     * EXTRA_DURATION_LIMIT.
     */
    public int videoQuality = 1;
    public int recordVideoSecond = 60;
    /**
     * Items to show as checked when the screen opens. They are matched by path against the loaded
     * media.
     */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public PictureSelectionConfig() {
    }

    protected PictureSelectionConfig(Parcel in) {
        chooseMode = in.readInt();
        selectionMode = in.readInt();
        maxSelectNum = in.readInt();
        minSelectNum = in.readInt();
        imageSpanCount = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        enablePreview = in.readByte() != 0;
        enPreviewVideo = in.readByte() != 0;
        enablePreviewAudio = in.readByte() != 0;
        isCamera = in.readByte() != 0;
        zoomAnim = in.readByte() != 0;
        enableCrop = in.readByte() != 0;
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
        enableCompress = in.readByte() != 0;
        compressMode = in.readInt();
        minimumCompressSize = in.readInt();
        synOrAsy = in.readByte() != 0;
        hideBottomControls = in.readByte() != 0;
        isGif = in.readByte() != 0;
        previewEggs = in.readByte() != 0;
        openClickSound = in.readByte() != 0;
        circleDimmedLayer = in.readByte() != 0;
        showCropFrame = in.readByte() != 0;
        showCropGrid = in.readByte() != 0;
        scaleEnabled = in.readByte() != 0;
        overrideWidth = in.readInt();
        overrideHeight = in.readInt();
        videoQuality = in.readInt();
        recordVideoSecond = in.readInt();
        // writeTypedList writes a null list as -1, and this call then reads back null; loadMedia
        // checks for that case.
        selectionMedias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chooseMode);
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeInt(minSelectNum);
        dest.writeInt(imageSpanCount);
        dest.writeByte((byte) (enablePreview ? 1 : 0));
        dest.writeByte((byte) (enPreviewVideo ? 1 : 0));
        dest.writeByte((byte) (enablePreviewAudio ? 1 : 0));
        dest.writeByte((byte) (isCamera ? 1 : 0));
        dest.writeByte((byte) (zoomAnim ? 1 : 0));
        dest.writeByte((byte) (enableCrop ? 1 : 0));
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
        dest.writeByte((byte) (enableCompress ? 1 : 0));
        dest.writeInt(compressMode);
        dest.writeInt(minimumCompressSize);
        dest.writeByte((byte) (synOrAsy ? 1 : 0));
        dest.writeByte((byte) (hideBottomControls ? 1 : 0));
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeByte((byte) (previewEggs ? 1 : 0));
        dest.writeByte((byte) (openClickSound ? 1 : 0));
        dest.writeByte((byte) (circleDimmedLayer ? 1 : 0));
        dest.writeByte((byte) (showCropFrame ? 1 : 0));
        dest.writeByte((byte) (showCropGrid ? 1 : 0));
        dest.writeByte((byte) (scaleEnabled ? 1 : 0));
        dest.writeInt(overrideWidth);
        dest.writeInt(overrideHeight);
        dest.writeInt(videoQuality);
        dest.writeInt(recordVideoSecond);
        dest.writeTypedList(selectionMedias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            return new PictureSelectionConfig(in);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
