/*
 * Serializable value object for one located position: its coordinates plus province, city,
 * district, street address, region code and city code. LocationHelper fills it from a location
 * result, and toString prints every field for logging.
 */
package com.dravator.lbsamap.locationApp;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * The coordinates default to 0.0 and the text fields to null when their setters are never
     * called.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String address;
    private String district;
    /**
     * Filled from the location's ad code; cityCode holds the separate city code.
     */
    private String addressCode;
    private String cityCode;

    @Override
    public String toString() {
        // Text fields appear in single quotes, and null ones print as the word null inside them,
        // as in city='null'; the doubles print unquoted, as in latitude=0.0.
        return "AddressInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", district='" + district + '\'' +
                ", addressCode='" + addressCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }
}
