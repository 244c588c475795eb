/*
 * A parcelable address record holding a place name, province, city, district, snippet and
 * coordinates; the POI search fills it, the map fragment receives it, and the activity returns it
 * as its result. The full address is built from the parts when it was not set, and parcel write
 * and read order must match field for field.
 */
package com.dravator.lbsamap.locationPoint;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * function:地址搜索实体
 */
public class LocationPointEntity implements Parcelable {
    /**
     * 地址名称
     */
    private String addressName;
    /**
     * 完整地址
     */
    private String addressInfo;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 市区名称
     */
    private String cityName;
    /**
     * 区（县）名称
     */
    private String adName;
    /**
     * 位置描述
     */
    private String addresSnippet;
    /**
     * 地址经纬度
     */
    private double latitude;
    /**
     * Like latitude, it defaults to 0.0 when never set.
     */
    private double longitude;

    public LocationPointEntity() {
    }

    public String getAdName() {
        return adName;
    }

    public String getAddresSnippet() {
        return addresSnippet;
    }

    /**
     * When addressInfo is empty, province, city, district and snippet are joined with no separator
     * and empty parts are skipped, e.g. "P","C",null,"S" gives "PCS". The result is stored in the
     * field, so later setter calls do not change it.
     */
    public String getAddressInfo() {
        if (TextUtils.isEmpty(addressInfo)) {
            addressInfo = new StringBuilder(5)
                    .append(TextUtils.isEmpty(provinceName) ? "" : provinceName)
                    .append(TextUtils.isEmpty(cityName) ? "" : cityName)
                    .append(TextUtils.isEmpty(adName) ? "" : adName)
                    .append(TextUtils.isEmpty(addresSnippet) ? "" : addresSnippet)
                    .toString();
        }
        return addressInfo;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAddresSnippet(String addresSnippet) {
        this.addresSnippet = addresSnippet;
    }

    /**
     * Lets a subclass or the package store a full address, which getAddressInfo then returns
     * unchanged.
     */
    protected void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        // Prints the raw addressInfo field, which may still be null if getAddressInfo was never
        // called.
        return "LocationPointEntity{" +
                "addressName='" + addressName + '\'' +
                ", addressInfo='" + addressInfo + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", adName='" + adName + '\'' +
                ", addresSnippet='" + addresSnippet + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the reading order in the Parcel constructor, or values land
        // in the wrong fields.
        parcel.writeString(this.addressName);
        parcel.writeString(this.addressInfo);
        parcel.writeString(this.provinceName);
        parcel.writeString(this.cityName);
        parcel.writeString(this.adName);
        parcel.writeString(this.addresSnippet);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected LocationPointEntity(Parcel parcel) {
        this.addressName = parcel.readString();
        this.addressInfo = parcel.readString();
        this.provinceName = parcel.readString();
        this.cityName = parcel.readString();
        this.adName = parcel.readString();
        this.addresSnippet = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }

    /**
     * Required by Parcelable, so Bundle.getParcelable can rebuild entities passed between
     * fragments and the activity result.
     */
    public static final Creator<LocationPointEntity> CREATOR = new Creator<LocationPointEntity>() {
        @Override
        public LocationPointEntity createFromParcel(Parcel parcel) {
            return new LocationPointEntity(parcel);
        }

        @Override
        public LocationPointEntity[] newArray(int i) {
            return new LocationPointEntity[i];
        }
    };
}
