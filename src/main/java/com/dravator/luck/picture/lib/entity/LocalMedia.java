/*
 * Describes one media item and carries it between screens as a Parcelable. Identity is the path
 * alone, because equals and hashCode use only it. Lists of LocalMedia therefore find an item by
 * path even when the instances differ, and the selector's indexOf and contains calls rely on this.
 * The remaining fields are plain state, and the Parcel constructor reads them in the same order
 * writeToParcel writes them.
 */
package com.dravator.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picked picture, video or audio: its path, and the cropped and compressed copies made from it.
 */
public class LocalMedia implements Parcelable {

    private String path;
    private String compressPath;
    private String cutPath;
    /**
     * The grid divides this by 1000 to show mm:ss; camera shots get 0.
     */
    private long duration;
    private boolean isChecked;
    private boolean isCut;
    /**
     * The 0-based place in the returned selection, set by onComplete.
     */
    private int position;
    /**
     * The 1-based number of the same place, always position plus one when set by onComplete.
     */
    private int num;
    /**
     * Holds a kind code from PictureMimeType (ofImage, ofVideo or ofAudio), not a mime string; the
     * string is kept in pictureType.
     */
    private int mimeType;
    private String pictureType;
    private boolean compressed;
    private int width;
    private int height;
    private long size;

    public LocalMedia() {
    }

    /**
     * Width, height and size stay 0 here; size is set separately through setSize.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        this(path, duration, mimeType, pictureType);
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the fields in writeToParcel's order; a mismatch would shift every later field.
     */
    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        duration = in.readLong();
        isChecked = in.readByte() != 0;
        isCut = in.readByte() != 0;
        position = in.readInt();
        num = in.readInt();
        mimeType = in.readInt();
        pictureType = in.readString();
        compressed = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /** ofImage/ofVideo/ofAudio of PictureMimeType. */
    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /** The mime type, e.g. "image/jpeg". */
    public String getPictureType() {
        // A null or empty type is replaced by image/jpeg and stored, so later reads see the same
        // value.
        if (TextUtils.isEmpty(pictureType)) {
            pictureType = "image/jpeg";
        }
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instance of any subclass with the same path counts as equal too.
        if (!(o instanceof LocalMedia)) {
            return false;
        }
        // Two items with null paths are equal, since TextUtils.equals treats null as equal to
        // null.
        return TextUtils.equals(path, ((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same path gives the same hash, and a null path gives 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format, and the Parcel constructor must read the
        // same sequence.
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeLong(duration);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
