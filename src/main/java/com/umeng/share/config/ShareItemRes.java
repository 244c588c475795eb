/*
 * Holds a board item's icon, its icon for when the app is not installed, and its display name.
 * Each value has a plain setter and a chainable variant that returns this.
 */
package com.umeng.share.config;

public class ShareItemRes {
    public static final String NOT_NEED_CARE_PACKAGE_NAME = "NOT_NEED_CARE_PACKAGE_NAME";


    /**
     * Resource ids stay 0 until set.
     */
    protected int shareMediaImageRes;
    protected int shareMediaUnInstallImageRes;
    protected String shareMediaName;

    public int getShareMediaImageRes() {
        return shareMediaImageRes;
    }

    public void setShareMediaImageRes(int shareMediaImageRes) {
        this.shareMediaImageRes = shareMediaImageRes;
    }

    public int getShareMediaUnInstallImageRes() {
        return shareMediaUnInstallImageRes;
    }

    public void setShareMediaUnInstallImageRes(int shareMediaUnInstallImageRes) {
        this.shareMediaUnInstallImageRes = shareMediaUnInstallImageRes;
    }

    public String getShareMediaName() {
        return shareMediaName;
    }

    public void setShareMediaName(String shareMediaName) {
        this.shareMediaName = shareMediaName;
    }

    /**
     * Returns ShareItemRes, not the subclass, so a chain started on a ShareItemInfo cannot call
     * that subclass's own setters without a cast.
     */
    public ShareItemRes shareMediaImageRes(int shareMediaImageRes){
        this.shareMediaImageRes = shareMediaImageRes;
        return this;
    }

    public ShareItemRes shareMediaUnInstallImageRes(int shareMediaUnInstallImageRes){
        this.shareMediaUnInstallImageRes = shareMediaUnInstallImageRes;
        return this;
    }

    public ShareItemRes shareMediaName(String shareMediaName){
        this.shareMediaName = shareMediaName;
        return this;
    }
}
