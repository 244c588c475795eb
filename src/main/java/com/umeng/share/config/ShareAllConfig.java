/*
 * Holds the settings for one share request as plain mutable fields: the content, listener and
 * behaviour, which platforms and extra items to offer, and how the board is laid out. No method
 * checks or derives anything; each setter stores its argument as given, so the lists, the array
 * and the map are the caller's own objects and later changes to them show through here. Fields
 * that are never set keep Java defaults of false, 0 and null, except the board mode, which starts
 * as page mode.
 */
package com.umeng.share.config;

import android.view.View;

import androidx.annotation.ColorInt;

import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

public class ShareAllConfig {
    /**
     * 分页方式
     */
    public static final int SHARE_BOARD_MODE_PAGE = 1;

    /**
     * 不支持分页方式
     */
    public static final int SHARE_BOARD_MODE_GRID = 2;

    /**
     * Starts as page mode; setShareBoardMode accepts any int, so values other than the two
     * constants are not rejected here.
     */
    private int shareBoardMode = SHARE_BOARD_MODE_PAGE;

    private boolean withShareBoard;
    private boolean mBuildSupportH5Action;//是否支持网页去分享
    private boolean withInstallCheck;
    private boolean hideCancelButton;

    /**
     * rowCount and maxColumn stay 0 until set, and no method here checks that they are positive.
     */
    private int rowCount;
    private int maxColumn;
    private String appDownLoadUrl;
    /**
     * Null until setShareMedias is called; the array is kept by reference, not copied.
     */
    private SHARE_MEDIA[] shareMedias;

    /**
     * 这个是适用于 调用方 分享的不是系统里自带的道具的（额外的道具）
     */
    private List<ShareItemInfo> extraItems;


    private IShareData shareData;
    private IShareListener shareListener;
    private IShareBehaviour shareBehaviour;
    /**
     * Keyed by platform, so it holds at most one ShareItemRes per platform, and a later put for
     * the same platform replaces the earlier one.
     */
    private HashMap<SHARE_MEDIA, ShareItemRes> currentShareItemResMap;
    private List<View> customView;

    /**
     * Defaults to 0, which as an ARGB color int is fully transparent.
     */
    @ColorInt
    private int boardBackgroundColor;//影响share board 的背景色

    public int getBoardBackgroundColor() {
        return boardBackgroundColor;
    }

    public void setBoardBackgroundColor(@ColorInt int boardBackgroundColor) {
        this.boardBackgroundColor = boardBackgroundColor;
    }

    public IShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    public boolean isBuildSupportH5Action() {
        return mBuildSupportH5Action;
    }

    public void setBuildSupportH5Action(boolean buildSupportH5Action) {
        mBuildSupportH5Action = buildSupportH5Action;
    }

    public boolean isHideCancelButton() {
        return hideCancelButton;
    }

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    public int getMaxColumn() {
        return maxColumn;
    }

    public void setMaxColumn(int maxColumn) {
        this.maxColumn = maxColumn;
    }

    public List<ShareItemInfo> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(List<ShareItemInfo> extraItems) {
        this.extraItems = extraItems;
    }

    public boolean isWithInstallCheck() {
        return withInstallCheck;
    }

    public void setWithInstallCheck(boolean withInstallCheck) {
        this.withInstallCheck = withInstallCheck;
    }

    public IShareBehaviour getShareBehaviour() {
        return shareBehaviour;
    }

    public void setShareBehaviour(IShareBehaviour shareBehaviour) {
        this.shareBehaviour = shareBehaviour;
    }

    public int getShareBoardMode() {
        return shareBoardMode;
    }

    public void setShareBoardMode(int shareBoardMode) {
        this.shareBoardMode = shareBoardMode;
    }

    /**
     * Static and always returns the page constant, not this instance's current mode; use
     * getShareBoardMode to read the mode that was set.
     */
    public static int getShareBoardModePage() {
        return SHARE_BOARD_MODE_PAGE;
    }

    public HashMap<SHARE_MEDIA, ShareItemRes> getCurrentShareItemResMap() {
        return currentShareItemResMap;
    }

    /**
     * Stores the caller's map itself, so edits made to it after this call are seen here too.
     */
    public void setCurrentShareItemResMap(HashMap<SHARE_MEDIA, ShareItemRes> currentShareItemResMap) {
        this.currentShareItemResMap = currentShareItemResMap;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public IShareData getShareData() {
        return shareData;
    }

    public void setShareData(IShareData shareData) {
        this.shareData = shareData;
    }

    public SHARE_MEDIA[] getShareMedias() {
        return shareMedias;
    }

    public void setShareMedias(SHARE_MEDIA[] shareMedias) {
        this.shareMedias = shareMedias;
    }

    public boolean isWithShareBoard() {
        return withShareBoard;
    }

    public void setWithShareBoard(boolean withShareBoard) {
        this.withShareBoard = withShareBoard;
    }

    public List<View> getCustomView() {
        return customView;
    }

    /**
     * Keeps the given list of views by reference; null means none were set.
     */
    public void setCustomView(List<View> customView) {
        this.customView = customView;
    }
}
