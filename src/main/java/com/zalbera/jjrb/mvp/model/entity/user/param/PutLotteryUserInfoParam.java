/*
 * Request body for saving delivery details. It carries UserReceivePrizeData's fields except the
 * prize name and image, which it lacks, and province, city and address, which come from the base
 * class. The caller sets each field one at a time. Longs and status that are never set stay 0, and
 * strings stay null.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * lottery/updateUserInfo and product/updateUserInfo: the delivery details of a prize record (id) or of the user's exchanges.
 * Province, city and address are the base parameter's fields of those names.
 */
public class PutLotteryUserInfoParam extends JBaseCommParam {

    /**
     * The record being updated. lotteryId and prizeId name what the record belongs to and stay 0
     * when not set.
     */
    private long id;
    private long lotteryId;
    private long prizeId;
    private String username;
    private String phone;
    /**
     * The area's name, held apart from areaId. The province and city names sit in the base class,
     * while all three numeric ids are the long fields here.
     */
    private String area;
    private long provinceId;
    private long cityId;
    private long areaId;
    private String zipCode;
    /**
     * Sent as given. Nothing here limits it to the values UserReceivePrizeData reports.
     */
    private int status;

    public PutLotteryUserInfoParam(Context context) {
        super(context);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public long getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(long prizeId) {
        this.prizeId = prizeId;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
