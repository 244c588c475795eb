/*
 * Describes one entry on the share board, either an SDK platform or a custom extra item, and
 * decides whether it may be used. isUseWork combines the install-check flag, the web-share flag,
 * isSupportH5Action and isInstall, while custom extra items skip every check. Icon and name come
 * from ShareItemRes.
 */
package com.umeng.share.config;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItemInfo extends ShareItemRes{

    public static final int INSERT_POSITION_ADD = -1;

    /**
     * Defaults to 0, not INSERT_POSITION_ADD, unless set explicitly.
     */
    private int insertPosition;
    protected SHARE_MEDIA shareMedia;

    private boolean isExtraItemByCustom;
    private String extraItemTag;
    private OnExtraItemClick onExtraItemClick;

    public String getExtraItemTag() {
        return extraItemTag;
    }

    public void setExtraItemTag(String extraItemTag) {
        this.extraItemTag = extraItemTag;
    }

    public boolean isExtraItemByCustom() {
        return isExtraItemByCustom;
    }

    public void setExtraItemByCustom(boolean extraItemByCustom) {
        isExtraItemByCustom = extraItemByCustom;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public OnExtraItemClick getOnExtraItemClick() {
        return onExtraItemClick;
    }

    public void setOnExtraItemClick(OnExtraItemClick onExtraItemClick) {
        this.onExtraItemClick = onExtraItemClick;
    }

    public boolean isInstall(Activity aty){
        // Short-circuits on a null platform, so the SDK is queried only when a platform is set.
        return shareMedia != null && UMShareAPI.get(aty).isInstall(aty,shareMedia);
    }

    /**
     * Example: SINA with both flags true returns true with no install check; another platform with
     * both flags true falls back to isInstall; any item with isWithCheck false returns true.
     */
    public boolean isUseWork(Activity aty, boolean isWithCheck, boolean isBuildSupportH5Action){

        if(isExtraItemByCustom){
            return true;
        }

        if(isWithCheck && !isBuildSupportH5Action){
            return isInstall(aty);
        }

        if(isWithCheck && isBuildSupportH5Action){
            if(isSupportH5Action()){
                return true;
            }else{
                return isInstall(aty);
            }
        }

        return true;
    }

    public boolean isSupportH5Action(){

        if(isExtraItemByCustom){
            return false;
        }

        if(shareMedia == null){
            return false;
        }

        // SINA is the only platform treated as able to share through the web; custom items, a null
        // platform and every other platform give false.
        if(shareMedia == SHARE_MEDIA.SINA){
            return true;
        }

        return false;
    }
}
