/*
 * Describes an update check result: the text to show, the download location, package size, title,
 * version code and an int update type. The two boolean helpers turn that type into the decisions a
 * caller needs.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

public class CheckUpdateData {

    private static final int UPDATE_TYPE_NOUPDATE = 0;
    private String content;
    private String downloadUrl;
    /**
     * The getter and setter keep this same spelling, so the bean property name is pagckageSize.
     */
    private String pagckageSize;
    private String title;
    private int updateType;
    /**
     * Kept as a String; any ordering against the installed version is up to the caller.
     */
    private String versionCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPagckageSize() {
        return pagckageSize;
    }

    public void setPagckageSize(String pagckageSize) {
        this.pagckageSize = pagckageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 是否强制升级
     */
    public boolean isForceUpdate() {
        // True only for type 2; for example, 2 gives true, while 0, 1 and -1 give false.
        return 2 == updateType;
    }

    /**
     * 不需要升级
     */
    public boolean isNoUpdate() {
        // True only for type -1; 0, 1 and 2 all give false here.
        return -1 == updateType;
    }

}
