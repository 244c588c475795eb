/*
 * Collects device, app, user and network details from a Context into one request-parameter object,
 * filling every field when it is constructed. Values come from app preferences (user id, push
 * registration id, device identifier), from DensityUtils and ChannelIdHelper (version, channel,
 * network type, screen size) and from android.os.Build. Location and date fields start empty for
 * callers to fill through setters. Every field has a getter and a setter, so a caller can override
 * any value after construction.
 */
package com.zalbera.jjrb.mvp.model.entity.base;

import android.content.Context;
import android.os.Build;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.statistics.ChannelIdHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class BaseCommParam extends BaseParam {
    private String clientModel;//设备型号
    private String clientDev;//设备类型
    private String clientPrison;//是否越狱
    private String clientToken;
    private String clientId;//推送token
    private String clientApp;
    private String clientBundleID;//包名
    private String clientOS;//安卓版本
    private String clientMarket;//渠道号
    private String clientVer;//APP版本
    private String clientNet;//网络类型
    private String clientLable;//设备编号
    private String clientWidth;//屏幕宽度
    private String clientHeight;//屏幕高度
    private String clientLongitude;//地理位置 【经度】
    private String clientLatitude;//地理位置 【纬度】
    private String clientDate;//客户端日期
    private String province;//地理位置 【所在省】
    private String city;//地理位置 【所在市】
    private String address;//地理位置 【详细地址】
    private long userID;
    private int clientType;

    /**
     * Each call reads preferences and device state again, so a new instance reflects the current
     * user, network and registration id at that moment.
     */
    public BaseCommParam(Context context) {
        this.userID = AppPreferences.getCurrentUserId(context);
        // clientApp, clientDev, clientPrison and clientType are fixed constants for every
        // instance; only their setters change them.
        this.clientApp = "104";
        this.clientBundleID = context.getPackageName();
        this.clientVer = DensityUtils.getVersionName(context);
        // Whatever ChannelIdHelper returns for the channel meta-data value is turned into its
        // string form by concatenation with an empty string.
        this.clientMarket = ChannelIdHelper.getJJRBchannelId(DensityUtils.getMetaData(context, "UMENG_CHANNEL")) + "";
        this.clientOS = Build.VERSION.RELEASE;
        this.clientModel = Build.MODEL;
        this.clientNet = DensityUtils.getNetworkType(context);
        // clientToken and clientId both hold the push registration id, read from preferences
        // twice.
        this.clientToken = AppPreferences.getPushRegistrationId(context);
        this.clientId = AppPreferences.getPushRegistrationId(context);
        // clientLable comes from AppPreferences.getOrCreateImei, the same source BaseParam2 uses
        // for appId.
        this.clientLable = AppPreferences.getOrCreateImei(context);
        this.clientDev = "1";
        this.clientPrison = "0";
        // Screen sizes arrive as floats and the int cast truncates them toward zero before
        // formatting, so 1080.0 becomes "1080" and 719.6 becomes "719".
        float width = DensityUtils.getScreenWidth(context);
        float hight = DensityUtils.getScreenHeight(context);
        this.setClientWidth(Integer.toString((int) width));
        this.setClientHeight(Integer.toString((int) hight));
        // Location and date fields start as empty strings rather than null, so their getters
        // return "" until a setter fills them.
        this.clientLongitude = "";
        this.clientLatitude = "";
        this.clientDate = "";
        this.province = "";
        this.city = "";
        this.address = "";
        this.clientType = 2;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getClientApp() {
        return this.clientApp;
    }

    public String getClientBundleID() {
        return this.clientBundleID;
    }

    public String getClientDate() {
        return this.clientDate;
    }

    public String getClientDev() {
        return this.clientDev;
    }

    public String getClientHeight() {
        return this.clientHeight;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getClientLable() {
        return this.clientLable;
    }

    public String getClientLatitude() {
        return this.clientLatitude;
    }

    public String getClientLongitude() {
        return this.clientLongitude;
    }

    public String getClientMarket() {
        return this.clientMarket;
    }

    public String getClientModel() {
        return this.clientModel;
    }

    public String getClientNet() {
        return this.clientNet;
    }

    public String getClientOS() {
        return this.clientOS;
    }

    public String getClientPrison() {
        return this.clientPrison;
    }

    public String getClientToken() {
        return this.clientToken;
    }

    public int getClientType() {
        return this.clientType;
    }

    public String getClientVer() {
        return this.clientVer;
    }

    public String getClientWidth() {
        return this.clientWidth;
    }

    public String getProvince() {
        return this.province;
    }

    /**
     * Returns the id read from AppPreferences.getCurrentUserId at construction, unless setUserID
     * has replaced it.
     */
    public long getUserID() {
        return this.userID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientApp(String clientApp) {
        this.clientApp = clientApp;
    }

    public void setClientBundleID(String clientBundleID) {
        this.clientBundleID = clientBundleID;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public void setClientDev(String clientDev) {
        this.clientDev = clientDev;
    }

    public void setClientHeight(String clientHeight) {
        this.clientHeight = clientHeight;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientLable(String clientLable) {
        this.clientLable = clientLable;
    }

    public void setClientLatitude(String clientLatitude) {
        this.clientLatitude = clientLatitude;
    }

    public void setClientLongitude(String clientLongitude) {
        this.clientLongitude = clientLongitude;
    }

    public void setClientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }

    public void setClientModel(String clientModel) {
        this.clientModel = clientModel;
    }

    public void setClientNet(String clientNet) {
        this.clientNet = clientNet;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public void setClientPrison(String clientPrison) {
        this.clientPrison = clientPrison;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setClientWidth(String clientWidth) {
        this.clientWidth = clientWidth;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * The int argument is widened to the long field, so ids beyond int range cannot be set through
     * this method.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }
}
