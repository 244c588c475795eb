/*
 * Builds a share request and runs it. Builder setters write straight into one ShareAllConfig;
 * build() attaches copies of the collected extra items and custom views and hands that config to a
 * new ShareManager. performShare() then either passes the config to a grid or page board, which
 * takes over from there, or checks the first platform and shares to it through the configured or a
 * default share behaviour. When that direct share fails its availability check, the failure goes
 * to the IShareListener. A static map of platform resources is held for every instance in the
 * process.
 */
package com.umeng.share;

import android.app.Activity;
import android.view.View;

import com.umeng.share.board.ShareBoard;
import com.umeng.share.board.SharePageBoard;
import com.umeng.share.config.IShareData;
import com.umeng.share.config.OnExtraItemClick;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.config.ShareItemRes;
import com.umeng.share.sharePerform.DefultShareBehaviour;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Entry of the share module: a Builder collects the data, platforms, listener and board settings into a
 * ShareAllConfig, and performShare() either shows the share board (page mode: SharePageBoard, grid mode:
 * ShareBoard) or, without a board, shares straight to the first platform.
 */
public class ShareManager {

    /** Icons and names of the platforms for every board; a board's own map wins over it. */
    private static HashMap<SHARE_MEDIA, ShareItemRes> globalShareItemResMap;

    /**
     * May be null; performShare then returns without doing anything.
     */
    private final Activity mActivity;
    /**
     * The same object the Builder writes into, so setters called on that Builder after build()
     * still change what this manager shares.
     */
    private final ShareAllConfig mShareAllConfig;

    /**
     * Private: instances come only from Builder.build().
     */
    private ShareManager(Activity activity, ShareAllConfig shareAllConfig) {
        mActivity = activity;
        mShareAllConfig = shareAllConfig;
    }

    /**
     * Held in a static field, so a single set applies to every manager in the process until it is
     * replaced.
     */
    public static HashMap<SHARE_MEDIA, ShareItemRes> getGlobalShareItemResMap() {
        return globalShareItemResMap;
    }

    /**
     * The map is stored as given, not copied, so later edits to it show through; null is stored
     * too.
     */
    public static void setGlobalShareItemResMap(HashMap<SHARE_MEDIA, ShareItemRes> shareItemResMap) {
        globalShareItemResMap = shareItemResMap;
    }

    public ShareAllConfig getShareAllConfig() {
        return mShareAllConfig;
    }

    /**
     * Shows the board, or shares to the first platform when the board is off. Nothing happens while the
     * activity is finishing.
     */
    public void performShare() {
        // A null activity, for example from a Builder made with null, also ends here without any
        // listener callback.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mShareAllConfig.isWithShareBoard()) {
            // Only SHARE_BOARD_MODE_GRID picks the grid board; every other mode value shows the
            // page board.
            if (mShareAllConfig.getShareBoardMode() == ShareAllConfig.SHARE_BOARD_MODE_GRID) {
                ShareBoard shareBoard = new ShareBoard(mActivity);
                shareBoard.bindShareAllConfig(mShareAllConfig);
                shareBoard.show();
            } else {
                SharePageBoard sharePageBoard = new SharePageBoard(mActivity);
                sharePageBoard.bindShareAllConfig(mShareAllConfig);
                sharePageBoard.show();
            }
            // The board owns the rest of the flow, so the direct share below is skipped even when
            // platforms are set.
            return;
        }
        SHARE_MEDIA[] shareMedias = mShareAllConfig.getShareMedias();
        // Without a board there is no chooser, so missing platforms or missing data end the call
        // silently and the listener is not told.
        if (shareMedias == null || shareMedias.length == 0 || mShareAllConfig.getShareData() == null) {
            return;
        }
        ShareItemInfo shareItemInfo = new ShareItemInfo();
        // Only the first platform is used here. For example, shareMedias(A, B) shares to A and B
        // is never offered.
        shareItemInfo.setShareMedia(shareMedias[0]);
        IShareListener shareListener = mShareAllConfig.getShareListener();
        // Same check as a board item: a platform that can't be used is reported to the listener.
        if (!shareItemInfo.isUseWork(mActivity, mShareAllConfig.isWithInstallCheck(), mShareAllConfig.isBuildSupportH5Action())) {
            // onStart is sent before onError, so the listener gets a start and then a result just
            // as it would for a real share.
            if (shareListener != null) {
                shareListener.onStart(shareMedias[0]);
                shareListener.onError(shareMedias[0], new Throwable(shareMedias[0].getName() + " not installed"));
            }
            return;
        }
        IShareBehaviour shareBehaviour = mShareAllConfig.getShareBehaviour();
        // With no behaviour given, a DefultShareBehaviour is built on each call and handed the
        // download URL from the config, which may be null.
        if (shareBehaviour == null) {
            DefultShareBehaviour defultShareBehaviour = new DefultShareBehaviour(mActivity);
            defultShareBehaviour.setAppDownLoadUrl(mShareAllConfig.getAppDownLoadUrl());
            shareBehaviour = defultShareBehaviour;
        }
        // The listener may be null here; it is passed on as it is.
        shareBehaviour.shareDefultAction(shareMedias[0], mShareAllConfig.getShareData(), shareListener);
    }

    /**
     * The share data as given to the builder.
     */
    static class ShareData implements IShareData {
        /**
         * Fields hold the values exactly as given, nulls included; nothing is checked or trimmed.
         */
        private final String title;
        private final String content;
        private final String url;
        private final String image;

        /**
         * Package-private: callers outside the package reach it only through Builder.shareData
         * with four strings.
         */
        ShareData(String title, String content, String url, String image) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.image = image;
        }

        @Override
        public String getShareTitle() {
            return title;
        }

        @Override
        public String getShareContent() {
            return content;
        }

        @Override
        public String getShareUrl() {
            return url;
        }

        @Override
        public String getShareImage() {
            return image;
        }
    }

    /**
     * Each setter writes into the same ShareAllConfig at once and returns this for chaining. Only
     * extra items and custom views wait in lists until build().
     */
    public static class Builder {
        private final Activity mActivity;
        private final ShareAllConfig mShareAllConfig = new ShareAllConfig();
        private final List<ShareItemInfo> mExtraItems = new ArrayList<>();
        private final List<View> mCustomViews = new ArrayList<>();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * Both shareData forms call setShareData on the same config, so the two forms compete for
         * one setting.
         */
        public Builder shareData(String title, String content, String url, String image) {
            mShareAllConfig.setShareData(new ShareData(title, content, url, image));
            return this;
        }

        public Builder shareData(IShareData shareData) {
            mShareAllConfig.setShareData(shareData);
            return this;
        }

        public Builder shareBehaviour(IShareBehaviour shareBehaviour) {
            mShareAllConfig.setShareBehaviour(shareBehaviour);
            return this;
        }

        public Builder shareListener(IShareListener shareListener) {
            mShareAllConfig.setShareListener(shareListener);
            return this;
        }

        /**
         * Order matters when there is no board: performShare shares only to the first entry.
         */
        public Builder shareMedias(SHARE_MEDIA... shareMedias) {
            mShareAllConfig.setShareMedias(shareMedias);
            return this;
        }

        /**
         * With false, performShare shows no board and shares straight to the first entry given to
         * shareMedias.
         */
        public Builder withShareBoard(boolean withShareBoard) {
            mShareAllConfig.setWithShareBoard(withShareBoard);
            return this;
        }

        public Builder withInstallCheck(boolean withInstallCheck) {
            mShareAllConfig.setWithInstallCheck(withInstallCheck);
            return this;
        }

        public Builder supportH5Action(boolean supportH5Action) {
            mShareAllConfig.setBuildSupportH5Action(supportH5Action);
            return this;
        }

        /**
         * Compared against ShareAllConfig.SHARE_BOARD_MODE_GRID in performShare; any other value
         * shows the page board.
         */
        public Builder shareBoardMode(int shareBoardMode) {
            mShareAllConfig.setShareBoardMode(shareBoardMode);
            return this;
        }

        public Builder rowCount(int rowCount) {
            mShareAllConfig.setRowCount(rowCount);
            return this;
        }

        public Builder maxColumn(int maxColumn) {
            mShareAllConfig.setMaxColumn(maxColumn);
            return this;
        }

        /**
         * performShare reads this only for the default behaviour it builds when no shareBehaviour
         * was set.
         */
        public Builder appDownLoadUrl(String appDownLoadUrl) {
            mShareAllConfig.setAppDownLoadUrl(appDownLoadUrl);
            return this;
        }

        public Builder hideCancelButton(boolean hideCancelButton) {
            mShareAllConfig.setHideCancelButton(hideCancelButton);
            return this;
        }

        public Builder boardBackgroundColor(int color) {
            mShareAllConfig.setBoardBackgroundColor(color);
            return this;
        }

        public Builder currentShareItemResMap(HashMap<SHARE_MEDIA, ShareItemRes> shareItemResMap) {
            mShareAllConfig.setCurrentShareItemResMap(shareItemResMap);
            return this;
        }

        /**
         * Views are collected in call order and duplicates are kept, so adding one view twice
         * lists it twice.
         */
        public Builder customView(View view) {
            mCustomViews.add(view);
            return this;
        }

        /**
         * A custom item appended after the platforms.
         */
        public Builder extraItem(String tag, String name, int imageRes, OnExtraItemClick onExtraItemClick) {
            // Passes ShareItemInfo.INSERT_POSITION_ADD as the position.
            return extraItem(tag, ShareItemInfo.INSERT_POSITION_ADD, name, imageRes, onExtraItemClick);
        }

        /**
         * A custom item inserted at insertPosition (-1 appends).
         */
        public Builder extraItem(String tag, int insertPosition, String name, int imageRes, OnExtraItemClick onExtraItemClick) {
            // The item is built now but stays in the builder's list; it reaches the config only at
            // build().
            ShareItemInfo shareItemInfo = new ShareItemInfo();
            shareItemInfo.setExtraItemByCustom(true);
            shareItemInfo.setExtraItemTag(tag);
            shareItemInfo.setInsertPosition(insertPosition);
            shareItemInfo.setShareMediaName(name);
            shareItemInfo.setShareMediaImageRes(imageRes);
            // The same image is set for the uninstalled state, so the custom item looks the same
            // whatever an install check decides.
            shareItemInfo.setShareMediaUnInstallImageRes(imageRes);
            shareItemInfo.setOnExtraItemClick(onExtraItemClick);
            // Items with a repeated tag are kept side by side; nothing here merges or replaces
            // them.
            mExtraItems.add(shareItemInfo);
            return this;
        }

        public ShareManager build() {
            // Fresh lists, so extraItem or customView calls after build() leave what was built
            // unchanged. Earlier items stay in the builder and go into a later build() as well.
            mShareAllConfig.setExtraItems(new ArrayList<>(mExtraItems));
            mShareAllConfig.setCustomView(new ArrayList<>(mCustomViews));
            // Each build() returns a new manager over the same config object.
            return new ShareManager(mActivity, mShareAllConfig);
        }
    }
}
