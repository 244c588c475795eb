/*
 * Parameters for a login request tied to an application name and a redirect value; the constructor
 * fills in the site, user and app ids itself.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.app.AppPreferences;
import com.dravator.xinhuasdk.base.HBaseApplication;

public class RyLoginParam {
    /**
     * Reads the current user id from AppPreferences through the application instance, so the value
     * is fixed when the object is built and does not follow a later login or logout unless
     * setUserId is called. siteId and ryAppId start at fixed values that the setters can replace.
     */
    public RyLoginParam(String application, String ryredirect) {
        this.application = application;
        this.ryredirect = ryredirect;
        this.siteId = "YOUR_SITE_ID";
        this.userId = AppPreferences.getCurrentUserId(HBaseApplication.getInstance());
        this.ryAppId = "1";
    }

    private String siteId;
    private long userId;
    private String ryAppId;
    private String application;
    private String ryredirect;

    public String getApplication() {
        return application;
    }

    public String getRyAppId() {
        return ryAppId;
    }

    public String getRyredirect() {
        return ryredirect;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setRyAppId(String ryAppId) {
        this.ryAppId = ryAppId;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
