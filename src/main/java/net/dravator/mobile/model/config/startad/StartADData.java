/*
 * Holds one launch-screen ad entry (image, click target, title, how to open it, how long to show
 * it, full-screen flag) and carries it across Android parcels. The Parcel constructor and
 * writeToParcel must list the seven fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package net.dravator.mobile.model.config.startad;

import android.os.Parcel;
import android.os.Parcelable;

public class StartADData implements Parcelable {

    public int id;
    // 启动图片URL地址
    public String imgUrl;

    // 图片点击后URL地址
    public String hrefUrl;
    // 启动图片标题
    public String title;

    // 1：打开外部链接
    public int openType;

    // 启动图片显示时间
    public int staysecond;

    // 1：全屏显示
    public int isFullScreen;

    /**
     * True only when openType is 1; 0 or any other value gives false.
     */
    public boolean isOutUrl() {
        return openType == 1 ? true : false;
    }

    /**
     * Same rule as isOutUrl: only 1 counts as full screen.
     */
    public boolean isFullScreen() {
        return isFullScreen == 1 ? true : false;
    }

    public StartADData() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public StartADData(Parcel in) {
        super();
        this.id = in.readInt();
        this.imgUrl = in.readString();
        this.hrefUrl = in.readString();
        this.title = in.readString();
        this.openType = in.readInt();
        this.staysecond = in.readInt();
        this.isFullScreen = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.hrefUrl);
        dest.writeString(this.title);
        dest.writeInt(this.openType);
        dest.writeInt(this.staysecond);
        dest.writeInt(this.isFullScreen);
    }

    public static final Parcelable.Creator<StartADData> CREATOR = new Parcelable.Creator<StartADData>() {
        @Override
        public StartADData[] newArray(int size) {
            return new StartADData[size];
        }

        @Override
        public StartADData createFromParcel(Parcel source) {
            return new StartADData(source);
        }
    };
}
