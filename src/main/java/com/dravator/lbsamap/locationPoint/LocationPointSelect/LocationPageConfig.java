/*
 * Carries the location picker page settings as a Parcelable, so they can travel in an Intent
 * bundle. An instance is built with the no-argument constructor and filled through setters.
 * writeToParcel then flattens the fields in a fixed order, and CREATOR rebuilds them through the
 * Parcel constructor, which reads in that same order. Any new field must be written and read at
 * the same position in both methods, or every later value will be misread.
 */
package com.dravator.lbsamap.locationPoint.LocationPointSelect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.amap.api.maps.model.LatLng;

public class LocationPageConfig implements Parcelable {

    /**
     * 主题颜色值
     */
    @ColorRes
    private int themeColor;

    /**
     * 地址搜索时地址与上次地址的距离
     */
    private long poiBoundDistance;

    /**
     * Layout resource ids stay 0 when no setter is called, because int fields default to zero.
     */
    @LayoutRes
    private int mapPoiEmptyLayoutRes;

    @LayoutRes
    private int keySearchPoiEmptyLayoutRes;

    /**
     * 搜索后的结果是否要高亮显示
     */
    private boolean needKeyWordHightLight;

    /**
     * 指定初始位置
     */
    private LatLng locationLatLng;


    public LocationPageConfig() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the flag comes back from one
     * byte, where any non-zero value means true.
     */
    protected LocationPageConfig(Parcel in) {
        themeColor = in.readInt();
        poiBoundDistance = in.readLong();
        mapPoiEmptyLayoutRes = in.readInt();
        keySearchPoiEmptyLayoutRes = in.readInt();
        needKeyWordHightLight = in.readByte() != 0;
        // A null LatLng that writeToParcel passed to writeParcelable comes back here as null.
        locationLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; single objects go through
     * the Parcel constructor, arrays are returned empty-filled with nulls.
     */
    public static final Creator<LocationPageConfig> CREATOR = new Creator<LocationPageConfig>() {
        @Override
        public LocationPageConfig createFromParcel(Parcel in) {
            return new LocationPageConfig(in);
        }

        @Override
        public LocationPageConfig[] newArray(int size) {
            return new LocationPageConfig[size];
        }
    };

    public int getKeySearchPoiEmptyLayoutRes() {
        return keySearchPoiEmptyLayoutRes;
    }

    public LatLng getLocationLatLng() {
        return locationLatLng;
    }

    public int getMapPoiEmptyLayoutRes() {
        return mapPoiEmptyLayoutRes;
    }

    public long getPoiBoundDistance() {
        return poiBoundDistance;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public boolean isNeedKeyWordHightLight() {
        return needKeyWordHightLight;
    }

    public void setKeySearchPoiEmptyLayoutRes(int keySearchPoiEmptyLayoutRes) {
        this.keySearchPoiEmptyLayoutRes = keySearchPoiEmptyLayoutRes;
    }

    public void setLocationLatLng(LatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    public void setMapPoiEmptyLayoutRes(int mapPoiEmptyLayoutRes) {
        this.mapPoiEmptyLayoutRes = mapPoiEmptyLayoutRes;
    }

    public void setNeedKeyWordHightLight(boolean needKeyWordHightLight) {
        this.needKeyWordHightLight = needKeyWordHightLight;
    }

    public void setPoiBoundDistance(long poiBoundDistance) {
        this.poiBoundDistance = poiBoundDistance;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(themeColor);
        parcel.writeLong(poiBoundDistance);
        parcel.writeInt(mapPoiEmptyLayoutRes);
        parcel.writeInt(keySearchPoiEmptyLayoutRes);
        // The boolean is stored as a byte, 1 or 0, matching readByte() != 0 on the reading side.
        parcel.writeByte((byte) (needKeyWordHightLight ? 1 : 0));
        // The write flags are passed on unchanged to the LatLng's own writeToParcel.
        parcel.writeParcelable(locationLatLng,i);
    }
}
