/*
 * Connects a web page to native features. Page calls arrive through a JsInterface registered on
 * mWebView and land in the JsBridge methods here. Results go back by loading javascript: URLs that
 * call functions on the page's webJSBridge object, often with a Gson-serialized argument. Many
 * bridge methods are empty hooks for subclasses, while sharing, confirm dialogs, image picking and
 * inline video are handled here. Inline video shares the fragment's videoPlayer and playTag with
 * the global GSYVideoManager, and the tag decides which playback this fragment may pause or
 * release.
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
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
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

public abstract class HBaseX5WebViewJsFragment extends HBaseX5WebViewFragment implements JsBridge {


    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        // The bridge receives this fragment as its JsBridge, so each page call under the
        // JavaScript name JsInterface.NAME is dispatched to a method below.
        mWebView.addJavascriptInterface(new JsInterface(this, mContext, mWebView), JsInterface.NAME);

    }


    @Override
    public void getData(String param) {

    }


    @Override
    public void refreshComment() {

    }

    @Override
    public void readNews(String newsUrl) {

        // Pauses the shared player only when its current tag is this fragment's tag, so video
        // started elsewhere under another tag keeps running; getPlayTag must return non-null here
        // or equals throws.
        if (videoPlayer != null && com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {

            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();

        }


    }

    @Override
    public void readNewsPaused() {

    }

    @Override
    public void readNewsStop() {

    }

    @Override
    public void readNewsPlay() {

        // Same tag check as readNews: starting the reading pauses only this fragment's own video.
        if (videoPlayer != null && com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {

            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();

        }

    }

    @Override
    public void openScreen(String param) {

    }

    @Override
    public void openNews(String newsId) {

    }

    @Override
    public void openComment(String articleId) {

    }

    @Override
    public void hiddenAppbar() {

    }

    @Override
    public void login() {

    }

    @Override
    public void share(ShareParam shareParam) {
        // Opens a share board with the page's title, text, link and image. Result, error and
        // cancel are each reported to the page through their own JS callback, while start sends
        // nothing.
        new ShareManager.Builder(this.getActivity()).shareData(
                shareParam.getTitle(), shareParam.getContent(), shareParam.getUrl(), shareParam.getImageUrl()).withShareBoard(true)
                .withInstallCheck(false)
                .supportH5Action(false)
                .shareBoardMode(ShareAllConfig.SHARE_BOARD_MODE_PAGE)
                .rowCount(4)
                .maxColumn(2)
                .shareListener(new IShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        notifyJsShareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable error) {

                        notifyJsShareError();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        notifyJsShareCancel();
                    }

                }).build().performShare();

    }

    @Override
    public void explore(String url) {

    }

    @Override
    public void openBrowser(String url) {

    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public void confirm(final ConfirmParam confirmParam) {

        // The page supplies the index strings for both buttons, and whichever button is pressed
        // has its index sent back through notifyConfirm.
        final CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getActivity()).setTitle(confirmParam.getTitle()).setContent(confirmParam.getContent()).setCancelText(confirmParam.getCancelText()).setListener(new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {
                notifyConfirm(confirmParam.getConfirmIndex());
            }

            @Override
            public void onCancel() {
                notifyConfirm(confirmParam.getCancelIndex());
            }

            @Override
            public void onInput(String url) {

            }

        }).build();

        // No dialog is shown on a finishing activity, and in that case the page gets no confirm
        // callback at all.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }


    }

    @Override
    public void chooseImage(ChooseImageParam chooseImageParam) {

        // The camera entry is offered only when sourceType contains "camera", so "album,camera"
        // enables it and "album" does not. The selection limit is the page's count, and the picker
        // result returns under the request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.MULTIPLE).previewImage(true).maxSelectNum(chooseImageParam.getCount()).isCamera(chooseImageParam.getSourceType().contains("camera")).enableCrop(false).compress(true).compressMode(2).withAspectRatio(1.0F, 1.0F).showCropFrame(false).showCropGrid(false).scaleEnabled(true).forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    public void previewImage(int index, List<JsonPicInfo> pictureUrls) {

    }



    @Override
    public void alert(AlertParam alertParam) {

    }


    @Override
    public void playVideoFull(String param) {

    }

    @Override
    public void playVrFull(String param) {

    }

    public void notifyConfirm(String buttonIndex) {

        // A null or empty index sends nothing, so the page's confirm handler is never called for
        // it.
        if (TextUtils.isEmpty(buttonIndex)) {

            return;
        }
        ConfirmResult confirmResult = new ConfirmResult();
        confirmResult.setButtonIndex(buttonIndex);

        // The result object is serialized to JSON and passed as a literal argument to
        // webJSBridge.confirm, so no quoting is needed around it.
        mWebView.loadUrl("javascript: webJSBridge.confirm(" + new Gson().toJson(confirmResult) + ")");

    }

    /**
     * 通知前端分享成功
     */
    public void notifyJsShareSuccess() {

        mWebView.loadUrl("javascript: webJSBridge.shareSuccess()");

    }

    /**
     * 通知前端分享失败
     */
    public void notifyJsShareError() {


        mWebView.loadUrl("javascript: webJSBridge.shareError()");

    }

    /**
     * 通知前端取消分享
     */
    public void notifyJsShareCancel() {

        mWebView.loadUrl("javascript: webJSBridge.shareCancel()");
    }

    /**
     * 通知前端取消登录
     */
    public void notifyJsLoginCancel() {

        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * 通知前端登录出错
     */
    public void notifyJsLoginError() {

        mWebView.loadUrl("javascript: webJSBridge.loginCancel()");
    }

    /**
     * 通知前端登录成功
     */
    public void notifyJsLoginSuccess(LoginResult loginResult) {

        // A null result sends nothing, so the page receives no login callback from this call.
        if (loginResult == null) {
            return;
        }


        mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + new Gson().toJson(loginResult) + ")");

    }

    /**
     * 通知前端探索
     */
    public void notifyJsExplore() {

        mWebView.loadUrl("javascript: webJSBridge.explore()");
    }

    /**
     * 通知前端阅读结束
     */
    public void notifyJsReadNewsEnd() {

        mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
    }

    /**
     * 通知前端阅读出错
     */
    public void notifyJsReadNewsError() {

        mWebView.loadUrl("javascript: webJSBridge.readNewsError()");
    }

    /**
     * 通知前端阅读状态
     */
    public void notifyJsReadNewsStatus(String status) {

        // A null or empty status is skipped rather than sent as an empty value.
        if (TextUtils.isEmpty(status)) {
            return;
        }

        ReadNewsStatus readNewsStatus = new ReadNewsStatus();
        readNewsStatus.setStatus(status);

        mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" + new Gson().toJson(readNewsStatus) + ")");
    }

    /**
     * 通知H5用户取消图片选择
     */
    public void notifyJsChooseImageCancel() {

        mWebView.loadUrl("javascript: webJSBridge.chooseImageCancel()");

    }

    /**
     * 通知H5用户选择图片成功
     */
    public void notifyJsChooseImageSuccess(List<String> imagePaths) {

        // A null or empty list sends nothing. A cancelled pick is reported only through
        // notifyJsChooseImageCancel.
        if (imagePaths == null || imagePaths.isEmpty()) {

            return;
        }

        ChooseImageResult chooseImageResult = new ChooseImageResult();
        chooseImageResult.setImagePaths(imagePaths);

        mWebView.loadUrl("javascript: webJSBridge.chooseImageSuccess(" + new Gson().toJson(chooseImageResult) + ")");

    }


    @Override
    public void playVideo(VideoParam videoParam) {

        // An existing player is released and then reused, because the creation below runs only
        // while the field is still null.
        if (videoPlayer != null) {


            videoPlayer.release();
        }

        if (videoPlayer == null) {
            videoPlayer = new LiveGSYVideoPlayer(mContext);
        }

        // AbsoluteLayout params place the player at page-given pixel positions inside the web
        // view. The float values are truncated, so a top of 120.7 becomes a y of 120, and the
        // FILL_PARENT/WRAP_CONTENT base is overwritten by the explicit width and height.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        params.y = (int) videoParam.getTop();
        params.x = (int) videoParam.getLeft();
        params.height = (int) videoParam.getHeight();
        params.width = (int) videoParam.getWidth();

        videoPlayer.setLayoutParams(params);

        // Adds the player only when it has no parent, so a reused player still inside the web view
        // is not added a second time, which Android rejects with an exception.
        if (!(videoPlayer.getParent() instanceof ViewGroup)) {

            mWebView.addView(videoPlayer);
        }

        setupVideoPlayer(videoParam.getCoverUrl(), videoParam.getVideoUrl());

    }

    protected String getVideoPlayTag() {

        // Falls back to a fixed tag when none is set, so the tag comparisons always have a
        // non-empty value to match.
        return TextUtils.isEmpty(playTag) ? "defultX5WapPlayTag" : playTag;

    }

    protected void setPlayTag(String playTag) {

        // Empty tags are ignored, so an earlier non-empty tag or the fallback stays in effect.
        if (TextUtils.isEmpty(playTag)) {
            return;
        }

        this.playTag = playTag;

    }


    /**
     * Requires videoPlayer to be non-null, which playVideo ensures before calling. Sets up lazy
     * loading, caching while playing, locked landscape fullscreen and this fragment's play tag,
     * then starts playback at once.
     */
    protected void setupVideoPlayer(String coverUrl, String videoUrl) {

        videoPlayer.getBackButton().setVisibility(View.GONE);

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The cover shows the image from coverUrl and a large start button, which also triggers
        // playback when tapped.
        View coverVideo = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView videoCoverIv = coverVideo.findViewById(R.id.iv_player_cover);
        ImageView startIv = coverVideo.findViewById(R.id.iv_big_start);
        startIv.setVisibility(View.VISIBLE);
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startPlayLogic();
            }
        });

        ImageLoader.with(mContext).setCrossFade(false).setScaleType(1).load(coverUrl).into(videoCoverIv);
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(coverVideo)
                .setUrl(videoUrl)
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

                        // On completion the player leaves fullscreen first. It then releases the
                        // global player only if that player still carries this tag, and last
                        // removes the view so a later playVideo adds it again.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }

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

                        // On error the view is only removed, and the global player is not released
                        // here.
                        if (videoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(videoPlayer);
                        }
                    }
                })
                .build(videoPlayer);

        //自动开始播放
        videoPlayer.startPlayLogic();

    }
}
