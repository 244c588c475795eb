/*
 * Answers calls from the web page's JavaScript bridge with native UI: an image picker, a share
 * board, a confirm dialog and a video player placed over the page. Results go back by loading
 * javascript: URLs that call functions on webJSBridge, and most payloads are Gson-serialized
 * objects passed as the argument. mWebView, mContext, videoPlayer and playTag are shared with the
 * base class. Video pauses and releases act only when the global player's current tag equals this
 * fragment's tag. initJavascriptInterface must run for the page to reach these methods. Several
 * bridge methods have empty bodies here and can be overridden.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.umeng.share.ShareManager;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;
import com.dravator.xinhuasdk.widget.webview.JsBridge;
import com.dravator.xinhuasdk.widget.webview.JsInterface;
import com.dravator.xinhuasdk.widget.webview.entity.AlertParam;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageParam;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageResult;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmParam;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmResult;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.LoginResult;
import com.dravator.xinhuasdk.widget.webview.entity.ReadNewsStatus;
import com.dravator.xinhuasdk.widget.webview.entity.ShareParam;
import com.dravator.xinhuasdk.widget.webview.entity.VideoParam;

import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 网页页面基类+js交互
 */

public abstract class HBaseWebViewJsFragment extends HBaseWebViewFragment implements JsBridge {

    @Override
    public void chooseImage(ChooseImageParam chooseImageParam) {
        // Opens a multi-select gallery limited to chooseImageParam.getCount(), with compression on
        // and cropping off. The camera option is enabled only when the source type text contains
        // "camera"; for example, count 9 and "album,camera" allows up to 9 images with the camera.
        // getSourceType must not be null. The selection comes back under request code
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .maxSelectNum(chooseImageParam.getCount())
                .isCamera(chooseImageParam.getSourceType().contains("camera"))
                .enableCrop(false)
                .compress(true)
                .compressMode(2)
                .withAspectRatio(1.0F, 1.0F)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void previewImage(int index, List<JsonPicInfo> pictures) {
    }

    @Override
    public void share(ShareParam shareParam) {
        // Shows the share board with the page's title, content, url and image. The listener maps
        // result, error and cancel to the matching JS callback; onStart sends nothing.
        new ShareManager.Builder(getActivity()).shareData(shareParam.getTitle(), shareParam.getContent(),
                shareParam.getUrl(), shareParam.getImageUrl()).withShareBoard(true).withInstallCheck(false)
                .supportH5Action(false).shareBoardMode(ShareAllConfig.SHARE_BOARD_MODE_PAGE).rowCount(4).maxColumn(2).shareListener(new IShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                notifyJsShareSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                notifyJsShareError();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                notifyJsShareCancel();
            }
        }).build().performShare();
    }

    @Override
    public void explore(String exploreUrl) {
    }

    @Override
    public void confirm(ConfirmParam confirmParam) {
        // Confirm sends the param's confirm index back to the page and cancel sends its cancel
        // index. notifyConfirm drops an empty index, so the page then gets no answer.
        CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(getActivity()).setTitle(confirmParam.getTitle())
                .setContent(confirmParam.getContent())
                .setConfirmText(confirmParam.getConfirmText())
                .setDialogListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        notifyConfirm(confirmParam.getConfirmIndex());
                    }

                    @Override
                    public void onCancel() {
                        notifyConfirm(confirmParam.getCancelIndex());
                    }

                    @Override
                    public void onInput(String msg) {

                    }
                }).build();
        // The dialog is not shown while the activity is finishing, and then the page receives no
        // confirm callback at all.
        if (!getActivity().isFinishing()) {
            commonDialog.show();
        }
    }

    @Override
    public void alert(AlertParam alert) {
    }

    /**
     * A null or empty list sends nothing, so the page gets neither success nor cancel.
     */
    public void notifyJsChooseImageSuccess(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImagePaths(paths);
        // Gson output is a valid JavaScript object literal, so it can be placed directly as the
        // function argument.
        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + new Gson().toJson(chooseImageResult) + ")");
    }

    public void notifyJsExplore() {
        mWebView.loadUrl("javascript: webJSBridge.explore()");
    }

    /**
     * An empty or null status is dropped without telling the page.
     */
    public void notifyJsReadNewsStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        ReadNewsStatus readNewsStatus = new ReadNewsStatus();
        readNewsStatus.setStatus(status);
        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + new Gson().toJson(readNewsStatus) + ")");
    }

    public void notifyJsReadNewsError() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }

    public void notifyJsReadNewsEnd() {
        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    public void notifyJsChooseImageCancel() {
        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");
    }

    public void notifyJsShareSuccess() {
        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");
    }

    public void notifyJsShareError() {
        mWebView.loadUrl("javascript: webJSBridge.shareError()");
    }

    public void notifyJsShareCancel() {
        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    public void notifyJsLoginCancel() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");

    }

    public void notifyJsLoginError() {
        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * A null result sends nothing to the page.
     */
    public void notifyJsLoginSuccess(LoginResult loginResult) {
        if (loginResult == null) {
            return;
        }
        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + new Gson().toJson(loginResult) + ")");
    }


    /**
     * The value is the button index string that confirm passes from its param.
     */
    public void notifyConfirm(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setButtonIndex(value);
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + new Gson().toJson(confirmResult) + ")");
    }

    /**
     * Reuses one player: an existing player is released and reconfigured, and a new one is created
     * only on the first call. Position and size are cast from the param to int, so 120.7 becomes
     * 120, and are used as AbsoluteLayout coordinates inside the WebView, which extends
     * AbsoluteLayout.
     */
    @Override
    public void playVideo(VideoParam videoParam) {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (videoPlayer == null) {
            videoPlayer = new LiveGSYVideoPlayer(mContext);
        }
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(layoutParam);
        params.y = (int) videoParam.getTop();
        params.x = (int) videoParam.getLeft();
        params.height = (int) videoParam.getHeight();
        params.width = (int) videoParam.getWidth();
        videoPlayer.setLayoutParams(params);
        // Adds the player only when it has no parent, since adding a view that already has a
        // parent throws; repeat calls just move and resize it.
        if (!(videoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(videoPlayer);
        }
        initVideoPlayer(videoParam.getCoverUrl(), videoParam.getVideoUrl());
    }

    @Override
    public void playVideoFull(String videoParam) {
    }

    @Override
    public void readNews(String newsInfo) {
        if (videoPlayer != null) {
            // Pauses only when the global manager's current playback carries this fragment's tag;
            // players with other tags keep playing.
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void readNewsPaused() {
    }

    /**
     * Performs the same pause as readNews when the tag matches.
     */
    @Override
    public void readNewsPlay() {
        if (videoPlayer != null) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void readNewsStop() {
    }

    @Override
    public void hiddenAppbar() {
    }

    @Override
    public void refreshComment() {
    }

    @Override
    public void login() {
    }

    @Override
    public void openComment(String newsInfo) {
    }

    @Override
    public void openBrowser(String exploreUrl) {
    }

    @Override
    public void openScreen(String exploreUrl) {
    }

    @Override
    public void openUrl(String exploreUrl) {
    }

    @Override
    public void getData(String newsInfo) {
    }

    @Override
    public void openNews(String newsInfo) {
    }

    @Override
    public void playVrFull(String newsInfo) {
    }

    /**
     * Builds the player's cover from a layout, loads the cover image and configures lazy setup,
     * caching while playing and auto-rotation under this fragment's play tag. When playback
     * completes, the player leaves fullscreen, releases the global videos if the tag matches and
     * is removed from the WebView. A play error only removes it.
     */
    protected void initVideoPlayer(String coveruUrl, String url) {
        videoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder videoBuilder = new GSYVideoOptionBuilder();

        //增加封面
        View videoView = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView coverImageView = videoView.findViewById(R.id.iv_player_cover);
        ImageView tartStartView = videoView.findViewById(R.id.iv_big_start);
        tartStartView.setVisibility(View.VISIBLE);
        tartStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Playback starts before the click is reported to the click tracker.
                videoPlayer.startPlayLogic();
                ClickTracker.trackViewOnClick(v);
            }
        });
        ImageLoader.with(mContext)
                .setCrossFade(false)
                .setScaleType(1)
                .load(coveruUrl)
                .into(coverImageView);
        videoBuilder.setIsTouchWiget(false)
                .setThumbImageView(videoView)
                .setUrl(url)
                .setSetUpLazy(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(getVideoPlayTag())
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        // Releases only when the current global playback carries this fragment's
                        // tag.
                        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                        }
                        if (videoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(videoPlayer);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(videoPlayer);
                        }
                    }
                }).build(videoPlayer);
        // Playback starts as soon as the options are applied, without waiting for the cover's
        // start button.
        videoPlayer.startPlayLogic();
    }

    /**
     * A null or empty playTag gives the fixed fallback tag. All fragments without their own tag
     * share it, so their tag checks match one another.
     */
    protected String getVideoPlayTag() {
        return TextUtils.isEmpty(playTag) ? "defultWapPlayTag" : playTag;
    }

    @Override
    protected void initJavascriptInterface(Bundle savedInstanceState) {
        super.initJavascriptInterface(savedInstanceState);
        // Called after super. Page calls reach this fragment through the JsBridge methods, under
        // JsInterface.NAME.
        mWebView.addJavascriptInterface(new JsInterface(this, mContext, mWebView), JsInterface.NAME);

    }

    /**
     * An empty tag is ignored and the previous tag is kept; getVideoPlayTag supplies the fallback
     * while none is set.
     */
    protected void setPlayTag(String playTag) {
        if (TextUtils.isEmpty(playTag)) {
            return;
        }
        this.playTag = playTag;
    }


}
