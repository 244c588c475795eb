/*
 * Builds the start-up request: the constructor gathers the user id, package name, app version,
 * channel, OS release, device model, network type, cached values from AppPreferences and the
 * screen size, then stamps a time-based signature. Some fields are never touched by the
 * constructor and keep their initial values: type stays 2, appId stays 104, and address, latitude,
 * longitude and province stay empty strings. The setters can overwrite any field afterwards, but
 * none of them recomputes sign. toString prints every field.
 */
package com.zalbera.jjrb.mvp.model.entity.config.param;

import android.content.Context;
import android.os.Build;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.statistics.ChannelIdHelper;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HashUtils;

import java.util.Calendar;
import java.util.Date;

public class InitParam extends JBaseParam {
    /**
     * The only secret input to the inner hash in siganature; changing it changes every sign value
     * produced.
     */
    private static final String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";

    /**
     * Filled in the constructor from AppPreferences.getCurrentUserId.
     */
    private Long userId;
    private String sign;

    /**
     * These empty defaults only matter before the constructor runs, since it overwrites both
     * fields.
     */
    private String bundleId = "";
    private String label = "";

    /**
     * The constructor sets this to 0, so a new instance never leaves it null.
     */
    private Integer prison;
    /**
     * Defaults to 2, and the constructor leaves it unchanged.
     */
    private Integer type = 2;
    /**
     * 手机渠道
     */
    private Integer market;
    /**
     * 手机系统
     */
    private String os = "";
    /**
     * 手机型号
     */
    private String model = "";
    /**
     * 网络状态
     */
    private String net = "";
    /**
     * 版本号
     */
    private String version = "";
    /**
     * app
     */
    private Integer appId = 104 ;
    /**
     * 用户地址
     */
    private String address = "";
    /**
     * 宽度
     */
    private Integer width;
    /**
     * 高度
     */
    private Integer height;
    /**
     * 纬度
     */
    private String latitude = "";
    /**
     * 经度
     */
    private String longitude = "";
    /**
     * 省份
     */
    private String province = "";

    /**
     * Filled from AppPreferences.getCachedLabel, while the label field is filled from
     * getOrCreateImei.
     */
    private String token = "";

    /**
     * Filled from AppPreferences.getPushRegistrationId.
     */
    private String clientId = "";

    /**
     * No explicit super call, so JBaseParam's no-argument constructor runs first; unlike the
     * comment params, the Context is not passed up.
     */
    public InitParam(Context context) {
        userId = AppPreferences.getCurrentUserId(context);
        bundleId = context.getPackageName();
        version = DensityUtils.getAppVersionName(context);

        // Reads the channel meta-data entry from the app's manifest through DensityUtils and maps
        // the string to an Integer with ChannelIdHelper.
        market = ChannelIdHelper.getJJRBchannelId(DensityUtils.getMetaData(context, "UMENG_CHANNEL"));
        os = Build.VERSION.RELEASE;
        model = Build.MODEL;
        // A String network type from DensityUtils, stored as given.
        net = DensityUtils.getNetworkType(context);
        token = AppPreferences.getCachedLabel();
        clientId = AppPreferences.getPushRegistrationId(context);
        label = AppPreferences.getOrCreateImei(context);
        prison = 0;
        // The (int) cast narrows whatever numeric type DensityUtils returns before it is autoboxed
        // into Integer.
        width = (int) DensityUtils.getScreenWidth(context);
        height = (int) DensityUtils.getScreenHeight(context);
        // Runs last, but siganature reads only the constant and the clock, not other fields, so
        // its value does not depend on this order; each new instance gets a fresh sign.
        sign = this.siganature();
    }

    /**
     * Produces hash(hash(APP_SECRET_KEY) + timestamp) followed by the timestamp digits; with a
     * timestamp of 1000, the result is hash(hash(key) + "1000") + "1000".
     */
    private String siganature()
    {
        String result = "";
        // Setting the Calendar to new Date() and reading getTimeInMillis gives the current epoch
        // time in milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Long timestamp = calendar.getTimeInMillis();
        // Concatenating the boxed Long turns the timestamp into its decimal digits before the
        // outer hash runs.
        String hash = HashUtils.hash(HashUtils.hash(APP_SECRET_KEY) + timestamp);

        // Appending the plain timestamp after the hash keeps the time value readable next to the
        // hash that was derived from it.
        result = hash + timestamp;

        return result;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAppId() {
        return appId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getClientId() {
        return clientId;
    }

    public Integer getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getMarket() {
        return market;
    }

    public String getModel() {
        return model;
    }

    public String getNet() {
        return net;
    }

    public String getOs() {
        return os;
    }

    public Integer getPrison() {
        return prison;
    }

    public String getProvince() {
        return province;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarket(Integer market) {
        this.market = market;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPrison(Integer prison) {
        this.prison = prison;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Every field appears in the output, including sign, token, label and clientId, so any log
        // of this string records them.
        return "InitParam{" +
                "userId=" + userId +
                ", sign='" + sign + '\'' +
                ", appId=" + appId +
                ", bundleId='" + bundleId + '\'' +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", market=" + market +
                ", os='" + os + '\'' +
                ", model='" + model + '\'' +
                ", net='" + net + '\'' +
                ", token='" + token + '\'' +
                ", label='" + label + '\'' +
                ", prison=" + prison +
                ", width=" + width +
                ", height=" + height +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", province='" + province + '\'' +
                ", address='" + address + '\'' +
                ", clientId='" + clientId + '\'' +
                '}';
    }
}
