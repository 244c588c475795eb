/*
 * Holds a page transition for reporting: user and device ids, the current location (project, page,
 * navigation tab, channel, content id), and the target location in the to- fields. The constructor
 * reads the ids from AppPreferences when it gets a Context. Fluent methods such as contentId,
 * pageName and toPageName return this so they can be chained after it, and plain setters cover the
 * rest. The class implements Serializable, and every field is a String, Long or long.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.app.AppPreferences;

import java.io.Serializable;

/**
 * toNavigationName、toChannelName在初始化时，若 context 不为空且 keepTarget 为 false 则默认取当前值
 */

public class PageConsumeParam implements Serializable{

    /**
     * Maps a navigation type code to its tab label. The codes 2, 3, 4 and 5 each have their own
     * label, and any other value, such as 0, 1 or 6, falls to the default "资讯".
     */
    public static String generateNavigationName(int type) {
        switch (type) {
            case 2:
                return "视觉";
            case 3:
                return "金记者";
            case 4:
                return "读报";
            case 5:
                return "我的";
            default:
                return "资讯";
        }
    }

    private String userId;
    private String deviceId;

    /**
     * This is a boxed Long, so it stays null until contentId or setContentId is called, unlike
     * toContentId, a primitive long that defaults to 0.
     */
    private Long contentId;

    /**
     * 项目接入名称
     */
    private String projectName;
    /**
     * 页面名称
     */
    private String pageName;
    private String toProjectName;
    private String toPageName;
    private long toContentId;

    private String navigationName;
    private String channelName;
    private String toNavigationName;
    private String toChannelName;


    /**
     * A null context leaves every field at its default. Otherwise userId becomes the string form
     * of the stored user id and deviceId comes from getOrCreateImei. Then, unless keepTarget is
     * true, the current navigation and channel names are copied into the target fields.
     */
    public PageConsumeParam(Context context, boolean keepTarget) {
        if (context != null) {
            userId = String.valueOf(AppPreferences.getCurrentUserId(context));
            deviceId = AppPreferences.getOrCreateImei(context);
            if (!keepTarget) {
                toNavigationName = navigationName;
                toChannelName = channelName;
            }
        }
    }

    /**
     * Same as passing keepTarget false, so the target names are copied from the current ones.
     */
    public PageConsumeParam(Context context) {
        this(context, false);
    }

    /**
     * Fluent setter that returns this, so it can be chained with pageName, projectName and the to-
     * methods.
     */
    public PageConsumeParam contentId(Long contentId) {
        this.contentId = contentId;
        return this;
    }


    public String getChannelName() {
        return channelName;
    }

    public long getContentId() {
        return contentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getToChannelName() {
        return toChannelName;
    }

    public long getToContentId() {
        return toContentId;
    }

    public String getToNavigationName() {
        return toNavigationName;
    }

    public String getToPageName() {
        return toPageName;
    }

    public String getToProjectName() {
        return toProjectName;
    }

    public String getUserId() {
        return userId;
    }

    public PageConsumeParam pageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PageConsumeParam projectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setToChannelName(String toChannelName) {
        this.toChannelName = toChannelName;
    }

    public void setToContentId(long toContentId) {
        this.toContentId = toContentId;
    }

    public void setToNavigationName(String toNavigationName) {
        this.toNavigationName = toNavigationName;
    }

    public void setToPageName(String toPageName) {
        this.toPageName = toPageName;
    }

    public void setToProjectName(String toProjectName) {
        this.toProjectName = toProjectName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Fluent form of setToContentId that returns this for chaining.
     */
    public PageConsumeParam toContentId(long toContentId) {
        this.toContentId = toContentId;
        return this;
    }

    public PageConsumeParam toPageName(String toPageName) {
        this.toPageName = toPageName;
        return this;
    }

    public PageConsumeParam toProjectName(String toProjectName) {
        this.toProjectName = toProjectName;
        return this;
    }
}
