/*
 * Carries a prize record's delivery details from the server and between screens. As a Parcelable
 * it can travel in an Intent or Bundle. writeToParcel writes the sixteen fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order. The
 * three ids and status have only getters, so they keep what the server or the parcel gave. The
 * address fields have setters so a form can fill them in.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The winner's delivery details for a prize or an exchange (id is the record's id), with the
 * prize's name and picture. status 2 means the prize was already claimed.
 */
public class UserReceivePrizeData implements Parcelable {

    private long id;
    private long lotteryId;
    private long prizeId;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String area;
    private long provinceId;
    private long cityId;
    private long areaId;
    private String address;
    private String zipCode;
    private String name;
    private String image;
    private int status;

    public UserReceivePrizeData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three longs, five strings, three longs,
     * four strings, then one int. Adding or moving a field needs the same change in both methods,
     * or every later value is read from the wrong bytes.
     */
    protected UserReceivePrizeData(Parcel in) {
        id = in.readLong();
        lotteryId = in.readLong();
        prizeId = in.readLong();
        username = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        provinceId = in.readLong();
        cityId = in.readLong();
        areaId = in.readLong();
        address = in.readString();
        zipCode = in.readString();
        name = in.readString();
        image = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's writeString and readString carry null through, so unset address fields come
        // back as null rather than empty text.
        dest.writeLong(id);
        dest.writeLong(lotteryId);
        dest.writeLong(prizeId);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeLong(provinceId);
        dest.writeLong(cityId);
        dest.writeLong(areaId);
        dest.writeString(address);
        dest.writeString(zipCode);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags to report.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object. newArray only
     * allocates the typed array.
     */
    public static final Creator<UserReceivePrizeData> CREATOR = new Creator<UserReceivePrizeData>() {
        @Override
        public UserReceivePrizeData createFromParcel(Parcel in) {
            return new UserReceivePrizeData(in);
        }

        @Override
        public UserReceivePrizeData[] newArray(int size) {
            return new UserReceivePrizeData[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public long getPrizeId() {
        return prizeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * There is no setter, so a status of 2 can only come from the server or from a parcel.
     */
    public int getStatus() {
        return status;
    }
}
