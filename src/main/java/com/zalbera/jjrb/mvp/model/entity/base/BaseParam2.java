/*
 * Common request-body fields (site id, timestamp, user id, version name, platform, app id) filled
 * in when an instance is created. Field initializers run first and read through the application
 * instance from HBaseApplication. The constructor then adds the current user's id when
 * AppPreferences returns a user. Setters can overwrite all values afterwards, and the timestamp
 * stays at construction time unless reset.
 */
package com.zalbera.jjrb.mvp.model.entity.base;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 请求体的参数基类
 */

public class BaseParam2 {
    /** 企业id */
    private String siteId = "YOUR_SITE_ID";
    /** 时间戳 */
    private long currentTimeMillis = System.currentTimeMillis();
    /**
     * Stays null when there is no current user, since only the constructor and setUserId assign
     * it.
     */
    private String userId;
    /**
     * These initializers call HBaseApplication.getInstance(), so the application instance must
     * exist before any BaseParam2 is constructed.
     */
    private String versionName = DensityUtils.getVersionName(HBaseApplication.getInstance());
    private String platform = "android";
    private String appId = AppPreferences.getOrCreateImei(HBaseApplication.getInstance());


    public BaseParam2() {
        User user = AppPreferences.getCurrentUser(HBaseApplication.getInstance());
        if (user != null) {
            this.userId = String.valueOf(user.getUserId());
        }
    }

    public String getAppId() {
        return appId;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
