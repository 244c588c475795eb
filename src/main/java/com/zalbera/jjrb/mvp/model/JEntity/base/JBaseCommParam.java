/*
 * Request parameter object that gathers the current user, app, device, network and location
 * details once, in its constructor, from a Context and several helper classes. Each field then has
 * a plain getter and setter, so callers can override any value before using the object. Nothing is
 * refreshed automatically afterwards. It extends JBaseParam, which adds no state.
 */
package com.zalbera.jjrb.mvp.model.JEntity.base;

import android.content.Context;
import android.os.Build;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.statistics.ChannelIdHelper;
import com.dravator.lbsamap.locationApp.LocationHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * <pre>
 *     desc  : 基础参数
 * </pre>
 */

public class JBaseCommParam extends JBaseParam {

    // 用户ID
    private long userID;

    // 客户端编号
    private String clientApp;

    // App包名
    private String clientBundleID;

    // App版本
    private String clientVer;

    // 市场渠道
    private String clientMarket;

    // 客户端系统版本
    private String clientOS;

    // 设备型号
    private String clientModel;

    // 网络状态
    private String clientNet;

    // 手机token
    private String clientToken;

    // 唯一值
    private String clientId;

    // 唯一值
    private String clientLable;

    // 唯一值
    private String label;

    // 开发者模式：1 开发者模式,0发布者模式
    private String clientDev;

    // 越狱（0：未越狱;1：越狱）
    private String clientPrison;

    // 设备唯一id
    private String deviceId;

    // 客户端分辨率
    private String clientWidth;

    // 客户端分辨率
    private String clientHeight;

    // 经度
    private String clientLongitude;

    // 纬度
    private String clientLatitude;

    // 客户端时间
    private String clientDate;

    // 省
    private String province;

    // 市
    private String city;

    // 区/县
    private String address;

    // 访问类别
    private int clientType;

    /**
     * Needs a non-null Context, because the package name, preferences and screen size are all read
     * through it. Every value is captured at this moment, so a later login, network change or new
     * location shows up only in a new instance.
     */
    public JBaseCommParam(Context context) {
        // The user id comes from stored preferences, not from an argument.
        this.userID = AppPreferences.getCurrentUserId(context);
        // A fixed constant, not derived from the context.
        this.clientApp = "104";
        this.clientBundleID = context.getPackageName();
        this.clientVer = DensityUtils.getVersionName(context);
        // String concatenation turns whatever ChannelIdHelper returns, for the value found under
        // the UMENG_CHANNEL key, into text.
        this.clientMarket = "" + ChannelIdHelper.getJJRBchannelId(DensityUtils.getMetaData(context, "UMENG_CHANNEL"));
        // Android's release version string and the device model come straight from Build.
        this.clientOS = Build.VERSION.RELEASE;
        this.clientModel = Build.MODEL;
        this.clientNet = DensityUtils.getNetworkType(context);
        // Token and id both receive the same push registration id, which is read from preferences
        // twice.
        this.clientToken = AppPreferences.getPushRegistrationId(context);
        this.clientId = AppPreferences.getPushRegistrationId(context);
        // One getOrCreateImei value fills clientLable, label and deviceId, and it is fetched three
        // separate times.
        this.clientLable = AppPreferences.getOrCreateImei(context);
        this.label = AppPreferences.getOrCreateImei(context);
        // Both flags are fixed strings, not measured on the device.
        this.clientDev = "1";
        this.clientPrison = "0";
        this.deviceId = AppPreferences.getOrCreateImei(context);
        // Screen size arrives as a float and the int cast truncates it, so 1080.0 becomes "1080"
        // and 1079.9 becomes "1079".
        float width = DensityUtils.getScreenWidth(context);
        float height = DensityUtils.getScreenHeight(context);
        setClientWidth(Integer.toString((int) width));
        setClientHeight(Integer.toString((int) height));
        // Coordinates and date start as empty strings and stay that way unless a caller sets them.
        this.clientLongitude = "";
        this.clientLatitude = "";
        this.clientDate = "";
        // getLastAddress is called twice, once for the null check and once to read the province;
        // with no last address, the province is an empty string.
        this.province = (LocationHelper.getInstance(context).getLastAddress() != null) ? LocationHelper.getInstance(context).getLastAddress().getProvince() : "";
        // City and address are always empty here; only the province is filled from location.
        this.city = "";
        this.address = "";
        // The access type is fixed at 2 for every instance.
        this.clientType = 2;
    }

    /**
     * Getters return the stored fields and recompute nothing.
     */
    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getClientApp() {
        return clientApp;
    }

    public String getClientBundleID() {
        return clientBundleID;
    }

    public String getClientDate() {
        return clientDate;
    }

    public String getClientDev() {
        return clientDev;
    }

    public String getClientHeight() {
        return clientHeight;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientLable() {
        return clientLable;
    }

    public String getClientLatitude() {
        return clientLatitude;
    }

    public String getClientLongitude() {
        return clientLongitude;
    }

    public String getClientMarket() {
        return clientMarket;
    }

    public String getClientModel() {
        return clientModel;
    }

    public String getClientNet() {
        return clientNet;
    }

    public String getClientOS() {
        return clientOS;
    }

    public String getClientPrison() {
        return clientPrison;
    }

    public String getClientToken() {
        return clientToken;
    }

    public int getClientType() {
        return clientType;
    }

    public String getClientVer() {
        return clientVer;
    }

    public String getClientWidth() {
        return clientWidth;
    }

    public String getProvince() {
        return province;
    }

    public long getUserID() {
        return userID;
    }

    /**
     * Setters assign without validation, so null or empty values are accepted.
     */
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
     * Takes an int that is widened into the long field, so only ids within int range can be set
     * here, while getUserID returns a long.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }
}
