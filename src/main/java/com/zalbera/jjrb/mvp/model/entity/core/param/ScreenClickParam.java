/*
 * Describes a click on a screen component: user and device ids read from AppPreferences when the
 * object is built, plus a component id, project, content id and current page set by the caller.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.app.AppPreferences;

public class ScreenClickParam{

    /**
     * Unlike PageConsumeParam, this does not check the context for null before reading the user
     * and device ids; the user id is kept as its string form.
     */
    public ScreenClickParam(Context context) {
        this.userId = String.valueOf(AppPreferences.getCurrentUserId(context));
        this.deviceId = AppPreferences.getOrCreateImei(context);
    }

    private String userId;
    private String deviceId;

    /**
     * Id of the clicked component, which stays null until setComponentId is called.
     */
    private String componentId;

    /**
     * 接入项目名称
     */
    private String projectName;

    /**
     * 内容id
     */
    private long contentId;

    /**
     * 当前页面名称
     */
    private String currentPageName;

    private String navigationName;
    private String chanelName;

    public String getChanelName() {
        return chanelName;
    }

    public String getComponentId() {
        return componentId;
    }

    /**
     * Reads 0 when setContentId was never called, since the field is a primitive long.
     */
    public long getContentId() {
        return contentId;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUserId() {
        return userId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
