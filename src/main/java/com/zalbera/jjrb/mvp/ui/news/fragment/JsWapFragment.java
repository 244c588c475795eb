/*
 * Shows a news web page in an X5 WebView and links it both ways with native code. The page calls
 * into the app through a JsBridge registered under JsBridge.jsInterfaceName, which reaches the
 * HostCallback methods here. The fragment answers by running webJSBridge functions through
 * loadUrl, mostly after moving to the UI thread. Subclasses supply the page URL and the news
 * entity. Videos that the page asks for play in a JJRBGSYVideoPlayer overlaid on the WebView at
 * page coordinates, and one playbackSession tracks the current play. Scrolling, read time, video
 * consumption and page lifetime are reported to statistics.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.app.util.FontManager;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.ProductDetailUtils;
import com.zalbera.jjrb.app.util.SearchHistoryUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.qttrack.VideoPlaybackTracking;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.main.DaggerNewsFragmentComponent;
import com.zalbera.jjrb.di.module.main.MainFragmentModule2;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.event.VoiceStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.RyLoginData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.json.JsonStatusParam;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.presenter.main.JsWapPresenter;
import com.zalbera.jjrb.mvp.ui.news.JsBridge;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HashUtils;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import app.contract2.SignInContract;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract host whose subclasses provide getSimpleNews and getWapLoadUrl; it serves as both the
 * JavaScript bridge callback and the sign-in view for the injected JsWapPresenter.
 */
public abstract class JsWapFragment extends HBaseX5WebViewFragment<JsWapPresenter> implements JsBridge.HostCallback, SignInContract.SignInView {
    /**
     * Created in initData with this fragment as its callback, then released and nulled in
     * onDestroyView before the JavaScript interface is removed.
     */
    private JsBridge jsBridge;

    /**
     * 获取评论列表
     */
    @Override
    public void getEconomicCommentList() {
    }

    /**
     * These contract callbacks are left empty, so the matching presenter or bridge events have no
     * effect in this fragment.
     */
    @Override
    public void onClearAllAnswers() {

    }

    @Override
    public void getEconomicFamousInfo() {
    }

    @Override
    public void getExternalLinkSuccess(ChanelItem chanelItem) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void ryLogin(RyLoginData loginData) {

    }

    /**
     * Owns the product-detail subscriptions. It is set to null in onDestroyView, and
     * pushProductDetail compares its captured copy against this field to drop results that arrive
     * after teardown.
     */
    private CompositeDisposable disposables;

    /**
     * May return null; most callers here check for null before reading ids or types from it.
     */
    public abstract NoahNewsEntity getSimpleNews();

    /**
     * Fallback play tag for news with no id. Play tags are compared with GSYVideoManager's current
     * tag to decide whether the shared global player belongs to this page.
     */
    protected static final String DEFAULT_PLAY_TAG = "jjrbDefultWapPalyTag";

    /**
     * An empty value makes joinActivity and likeNews do nothing, and handleVoiceEvent compares
     * voice events against it.
     */
    protected String newsId;
    /**
     * onLoginSuccess checks needsUrlReload before needsRefresh, so when both are set the presenter
     * reload wins and the plain reload is skipped.
     */
    protected boolean needsUrlReload = false;
    protected boolean needsRefresh = false;
    /**
     * Marker appended to the WebView user agent in initWidget, followed by version, image mode,
     * font label and status-bar height.
     */
    protected static final String USER_AGENT_TAG = " jjrb/";

    /**
     * A null or empty URL means no page is loaded by initData or onRetry.
     */
    public abstract String getWapLoadUrl();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the component from the app component and injects the presenter, passing
        // this fragment to the module as its view.
        DaggerNewsFragmentComponent
                .builder()
                .initialize(appComponent)
                .mainFragmentModule2(new MainFragmentModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uptime baseline; onDestroy subtracts it to report how long the page was open.
        startTime = SystemClock.uptimeMillis();
        disposables = new CompositeDisposable();
        jsBridge = new JsBridge(mContext, this, getSimpleNews());
        // The interface is added before any URL loads so the page can reach the bridge object
        // during its first load.
        mWebView.addJavascriptInterface(jsBridge, JsBridge.jsInterfaceName);
        loadWapUrlIfPresent();
    }

    /**
     * Posts the load to the UI thread only when a URL exists; loadWapUrlNow checks mWebView again
     * because the view may be gone by the time the runnable runs.
     */
    protected void loadWapUrlIfPresent() {
        if (!TextUtils.isEmpty(getWapLoadUrl())) {
            getActivity().runOnUiThread(JsWapFragment.this::loadWapUrlNow);
        }
    }

    private void loadWapUrlNow() {
        if (mWebView != null) {
            mWebView.loadUrl(getWapLoadUrl());
        }
    }

    /**
     * The info string is pasted as the raw JavaScript argument, so it must already be a valid
     * script expression such as JSON.
     */
    private void pushAppInfo(String info) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.appInfo(" + info + ")");
        }
    }

    private void callConfirm(String params) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.confirm" + "(" + params + ")");
        }
    }

    /**
     * Signs the public parameters sent to the page. BaseParam2's fields are turned into a map, and
     * the page's params are laid over them, so the page value wins on a shared key. All values
     * plus a fixed salt are then sorted, joined and hashed. For example, values "2" and "1" are
     * always joined as "1" then "2", with the salt at its sorted place. Keys never enter the hash.
     */
    private void pushPublicParameters(Map<String, String> params) {
        if (mWebView != null) {
            Map<String, String> mMap = ClassToMap.objectToMap(new BaseParam2());

            // objectToMap can yield null, so an empty map is used and only the page's params are
            // signed.
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            mMap.putAll(params);

            List<String> list = new ArrayList<>();
            if (!mMap.isEmpty()) {
                for (Map.Entry<String, String> entry : mMap.entrySet()) {
                    list.add(entry.getValue());
                }
            }

            list.add("YOUR_SIGNATURE_SALT");
            // Sorting makes the signature independent of HashMap iteration order.
            Collections.sort(list);
            StringBuilder builder = new StringBuilder();
            for (String value : list) {
                builder.append(value);
            }

            // The signature is added after hashing, so it never feeds into its own hash; the full
            // map then goes to the page as Gson JSON.
            mMap.put("signature", HashUtils.hash(builder.toString()));
        mWebView.loadUrl("javascript: webJSBridge.setPublicParameters(" +
                ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().toJson(mMap) + ")");
        }

    }

    /**
     * Loads the URL returned by the presenter straight into the same WebView.
     */
    @Override
    public void getDuibaUrlSuccess(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Called once now and again after layout through post, because the WebView's inner view
        // and its parents may not be attached until then.
        disableOverScroll();
        mWebView.post(this::disableOverScroll);
        mWebView.setVerticalScrollBarEnabled(false);

        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Image mode flag: 1 when not on Wi-Fi and the image load mode is not 1, otherwise 0. So
        // on mobile data with mode 0 the page gets 1, and on Wi-Fi it always gets 0.
        int type = !DensityUtils.isWifiConnected(mContext) && ImageLoader.getImageLoadMode(mContext) != 1 ? 1 : 0;
        // Status-bar height is converted from pixels to dp before going into the user agent, so a
        // 72 px bar at density 3 is sent as 24.
        int statusBarHeight = SizeUtils.px2dp(StatusBarUtils.getStatusBarHeight(mContext));
        // The user agent becomes the original string plus " jjrb/" + version + "/" + image flag +
        // "/" + font label + "/" + status-bar dp, with any subclass suffix appended directly after
        // that.
        mWebView.getSettings().setUserAgentString(
                mWebView.getSettings().getUserAgentString() + USER_AGENT_TAG + DensityUtils.getVersionName(mContext) + "/" + type + "/" +
                        AppPreferences.getFontSizeLabel(mContext) + "/" + statusBarHeight + getExtraUserAgent());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, overscroll is disabled again for any views the page
                // created, the loading layout is hidden and the navigation buttons are updated.
                super.onPageFinished(view, url);
                disableOverScroll();
                emptyLayout.dismiss();
                updateNavButtons();
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // FontManager may serve font resources itself; a null response lets the WebView
                // fetch the request normally.
                return FontManager.getInstance().shouldInterceptRequest(mContext, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The overlay player is placed at the old page's coordinates, so its session is
                // finished and the player is released and removed before navigating.
                if (webVideoPlayer != null) {
                    // 跳转前停止并移除视频播放器
                    finishPlaybackSession();
                    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    mWebView.removeView(webVideoPlayer);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Scroll changes feed onWebScroll, which tracks reading time per screen band.
        mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onWebScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));

    }

    /**
     * 获取额外的 UserAgent
     */
    protected String getExtraUserAgent() {
        // Subclasses can append extra user-agent text; the default adds nothing.
        return "";
    }

    /**
     * 关闭 WebView、其内部视图及所有父视图的越界回弹效果
     */
    private void disableOverScroll() {
        // Covers both the WebView wrapper and the inner view returned by getView();
        // disableOverScrollFor ignores null, so the first call is safe before the check.
        disableOverScrollFor(mWebView);
        if (mWebView != null) {
            disableOverScrollFor(mWebView.getView());
        }
    }

    /**
     * Clears overscroll up the parent chain and down the whole subtree of the given view.
     */
    private void disableOverScrollFor(View view) {
        if (view == null) {
            return;
        }
        disableOverScrollOnParents(view);
        disableOverScrollOnChildren(view);
    }

    private void disableOverScrollOnParents(View view) {
        // Climbs until a parent is not a View, which ends the walk at the top of the view
        // hierarchy.
        while (view != null) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
    }

    private void disableOverScrollOnChildren(View view) {
        // Depth-first recursion, so nested groups at any depth are covered.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableOverScrollOnChildren(group.getChildAt(i));
            }
        }
    }


    @Override
    protected void onRetry() {
        // Shows the loading state again and reloads the page URL on the UI thread; it does nothing
        // when there is no URL.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!TextUtils.isEmpty(getWapLoadUrl())) {
            getActivity().runOnUiThread(JsWapFragment.this::loadWapUrlFromLoad);
        }
    }

    private void loadWapUrlFromLoad() {
        if (mWebView != null) {
            mWebView.loadUrl(getWapLoadUrl());
        }
    }

    /**
     * notifyPaused, notifyPlaying and notifyStopped differ only in the status string, "paused",
     * "playing" or "stop", which buildStatusJson wraps in a JsonStatusParam.
     */
    private void notifyPaused() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" +
                    buildStatusJson("paused") + ")");
        }
    }

    private void notifyPlaying() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" +
                    buildStatusJson("playing") + ")");
        }
    }

    private void notifyStopped() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.readNewsStatus(" +
                    buildStatusJson("stop") + ")");
        }
    }

    /**
     * Read-end signal with no argument, sent when reading of this article errors out or finishes.
     */
    private void notifyReadEnd() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.readNewsEnd()");
        }
    }

    /**
     * Sends the current font label through Gson, so it reaches the page as a JSON value.
     */
    private void pushFontSize() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript: webJSBridge.fontSize(" + buildAppInfoJson() + ")");
        }
    }

    /**
     * Created lazily and then reused, and added as a child of mWebView only while a video plays.
     * Navigation, play errors, completion, stop requests and navigation-button clicks remove it
     * again.
     */
    protected JJRBGSYVideoPlayer webVideoPlayer;
    /**
     * Set in onPause only when this page's video was playing. onResume uses it once and then
     * clears it, and onStopVideoPlay and onDestroy clear it so a stopped video does not restart.
     */
    private boolean resumeVideoOnResume;
    /**
     * At most one tracking session; null when nothing is being tracked.
     */
    private TrackingHelper.PlaybackSession playbackSession;

    private String buildStatusJson(String status) {
        JsonStatusParam param = new JsonStatusParam();
        param.setStatus(status);
        BaseApplication baseApplication = (BaseApplication) mContext.getApplicationContext();
        return baseApplication.getAppComponent().gson().toJson(param);
    }

    private String buildAppInfoJson() {
        return ((BaseApplication) mContext.getApplicationContext())
                .getAppComponent().gson().toJson(AppPreferences.getFontSizeLabel(mContext));
    }

    protected String getPlayTag() {
        // Uses the news id when one exists, so each article gets its own tag; otherwise it uses
        // the shared default.
        if (getSimpleNews() != null && !TextUtils.isEmpty(getSimpleNews().getId())) {
            return String.valueOf(getSimpleNews().getId());
        } else {
            return DEFAULT_PLAY_TAG;
        }
    }

    @Override
    public void clickBack() {
        // Finishes the whole host activity rather than going back in WebView history.
        getActivity().finish();
    }

    /**
     * Inline play: finishes and releases any previous player, pauses read-aloud, positions the
     * player at the page's offsets and sizes, then sets it up in non-fullscreen mode.
     */
    private void playVideo(JsonVideoInfo videoInfo) {
        if (webVideoPlayer != null) {
            finishPlaybackSession();
            webVideoPlayer.release();
        }

        /* 停止朗读 */
        if (CosyVoiceUtils.getInstance().isPlaying()) {
            onPauseNews();
        }

        if (webVideoPlayer == null) {
            webVideoPlayer = new JJRBGSYVideoPlayer(mContext);
        }

        ViewGroup.LayoutParams wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(wrap);
        // Float page coordinates are truncated by the int cast, so an offset of 120.7 becomes 120.
        layoutParams.y = (int) videoInfo.getOffsetY();
        layoutParams.x = (int) videoInfo.getOffsetX();
        layoutParams.height = (int) videoInfo.getHeight();
        layoutParams.width = (int) videoInfo.getWidth();
        webVideoPlayer.setLayoutParams(layoutParams);
        // The player is added only when it has no parent yet, because adding a view that already
        // has a parent throws.
        if (!(webVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(webVideoPlayer);
        }

        setupVideoPlayer(videoInfo.getPoster(), videoInfo.getUrl(), false);
    }

    /**
     * Identical to playVideo except that it passes true to setupVideoPlayer, so quitting
     * fullscreen later removes the player from the page.
     */
    private void playFullVideo(JsonVideoInfo videoInfo) {
        if (webVideoPlayer != null) {
            finishPlaybackSession();
            webVideoPlayer.release();
        }

        /* 停止朗读 */
        if (CosyVoiceUtils.getInstance().isPlaying()) {
            onPauseNews();
        }

        if (webVideoPlayer == null) {
            webVideoPlayer = new JJRBGSYVideoPlayer(mContext);
        }

        ViewGroup.LayoutParams wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(wrap);
        layoutParams.y = (int) videoInfo.getOffsetY();
        layoutParams.x = (int) videoInfo.getOffsetX();
        layoutParams.height = (int) videoInfo.getHeight();
        layoutParams.width = (int) videoInfo.getWidth();
        webVideoPlayer.setLayoutParams(layoutParams);
        if (!(webVideoPlayer.getParent() instanceof ViewGroup)) {
            mWebView.addView(webVideoPlayer);
        }

        setupVideoPlayer(videoInfo.getPoster(), videoInfo.getUrl(), true);
    }

    protected void setupVideoPlayer(String poster, String videoUrl, boolean isFullScreen) {
        // Closes any open session first, so every new setup starts tracking from scratch.
        finishPlaybackSession();
        webVideoPlayer.getBackButton().setVisibility(View.GONE);
        if (getSimpleNews() != null) {
            webVideoPlayer.setNewsData(getSimpleNews());
        }
        webVideoPlayer.setShowSpeedButton(true);
        //增加封面
        GSYVideoOptionBuilder videoOption = new GSYVideoOptionBuilder();

        // The cover is inflated without a root and carries a big start button that starts playback
        // through onCoverClick.
        View cover = LayoutInflater.from(mContext).inflate(R.layout.video_player_cover_default_view, null);
        ImageView coverImg = cover.findViewById(R.id.iv_player_cover);
        ImageView ivStart = cover.findViewById(R.id.iv_big_start);
        ivStart.setVisibility(View.VISIBLE);
        ivStart.setOnClickListener(v -> onCoverClick(v));
        ImageLoader.with(mContext).setCrossFade(false).setScaleType(1).placeholder(R.mipmap.default_img_16_9).load(poster).into(coverImg);

        // The play tag set here binds the global video manager to this page; lifecycle and click
        // handlers compare against it before pausing or releasing.
        videoOption.setIsTouchWiget(false)
                .setThumbImageView(cover)
                .setUrl(videoUrl)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(getPlayTag())
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        // Resuming from the player's controls also resumes the tracking session.
                        resumePlayback();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        resumePlayback();
                        /* 停止朗读 */
                        if (CosyVoiceUtils.getInstance().isPlaying()) {
                            CosyVoiceUtils.getInstance().pause();
                        }
                        onPauseNews();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // Starting a video pauses read-aloud if it is playing and asks the page,
                        // through its global changePlayReadNewsIcon function, to update the read
                        // button.
                        if (CosyVoiceUtils.getInstance().isPlaying()) {
                            CosyVoiceUtils.getInstance().pause();
                            if (getActivity() != null)
                                getActivity().runOnUiThread(this::changePlayReadNewsIcon);
                        }
                    }

                    private void changePlayReadNewsIcon() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:changePlayReadNewsIcon()");
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // A stop click pauses tracking and reports the URL with the manager's
                        // current position as consumed time.
                        pausePlayback();
                        StatisticsManager.getInstance().consumeVideo(videoUrl, com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getCurrentPosition());
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        pausePlayback();
                        StatisticsManager.getInstance().consumeVideo(videoUrl, com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getCurrentPosition());
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // On a play error the session is finished and the overlay is taken out of
                        // the page.
                        finishPlaybackSession();
                        if (webVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(webVideoPlayer);
                        }
                    }


                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // objects[1] is expected to be the fullscreen player; a missing index or
                        // other failure is caught and only printed, so the fullscreen change still
                        // goes on.
                        try {
                            Object objVideo = objects[1];
                            if (objVideo instanceof JJRBGSYVideoPlayer) {
                                onVideoEnterFullscreen((JJRBGSYVideoPlayer) objVideo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // isFullScreen is captured from the setup call, so only players started in
                        // fullscreen mode are released and removed when leaving fullscreen, and
                        // inline players stay in the page.
                        if (isFullScreen) {
                            finishPlaybackSession();
                            if (webVideoPlayer.getParent() instanceof ViewGroup) {
                                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                                mWebView.removeView(webVideoPlayer);
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion, tracking ends, fullscreen is left, the global player is
                        // released only if it still carries this page's tag, the overlay is
                        // removed, and the full duration is reported as consumed.
                        finishPlaybackSession();
                        if (webVideoPlayer.isIfCurrentIsFullscreen()) {
                            webVideoPlayer.onBackFullscreen();
                        }
                        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                        }
                        if (webVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(webVideoPlayer);
                        }
                        StatisticsManager.getInstance().consumeVideo(videoUrl, com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getDuration());
                    }

                }).build(webVideoPlayer);
        // Each actual playback start opens or resumes the tracking session.
        webVideoPlayer.setPlaybackStartListener(this::startPlaybackTracking);

        webVideoPlayer.setFullScreenPlay(isFullScreen);
        // startPlay runs after build has applied the options, so the configured URL, tag and
        // callbacks are in place.
        webVideoPlayer.startPlay();
    }

    @QtDataInstrumented
    private void onCoverClick(View v) {
        webVideoPlayer.startPlay();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 全屏前拿到播放器。
     */
    protected void onVideoEnterFullscreen(JJRBGSYVideoPlayer mJzvdStd) {
    }

    /**
     * Safe to call repeatedly: it finishes the session once and then sets it to null.
     */
    private void finishPlaybackSession() {
        if (playbackSession != null) {
            playbackSession.finish();
            playbackSession = null;
        }
    }

    private void pausePlayback() {
        if (playbackSession != null) {
            playbackSession.pause();
        }
    }

    private void resumePlayback() {
        if (playbackSession != null) {
            playbackSession.resume();
        }
    }

    private void startPlaybackTracking() {
        // Without a news entity there is nothing to attribute, so no session is opened.
        if (getSimpleNews() == null) {
            return;
        }
        // An unfinished session is resumed instead of being replaced, so a single play counts as
        // one session.
        if (playbackSession != null && !playbackSession.isFinished()) {
            playbackSession.resume();
            return;
        }
        // Opens a new session for the article-details page with fixed page identifiers.
        playbackSession = TrackingHelper.startVideoPlaybackSession(
                mContext,
                "article_details_pg",
                "\u7a3f\u4ef6\u8be6\u60c5\u9875",
                getSimpleNews());
    }

    /**
     * Starts when the fragment is constructed and is reset each time a band's read time is
     * reported.
     */
    private long readStartTime = System.currentTimeMillis();

    /**
     * Treats each 1334-pixel band of scrollY as one screen. With scrollPage 1, any scrollY from 0
     * to 1334 returns early. If scrollY becomes 1400 from 1300 and at least 1 s has passed, page 1
     * is reported with seconds formatted to three decimals (2.5 s gives "2.500"), the timer resets
     * and scrollPage becomes 2. Under 1 s the timer is not reset, so the time carries over to the
     * next report. The page changes by one per event, however far the scroll jumped.
     */
    private void onWebScroll(View v, int scrollX, int scrollY,
                             int oldScrollX, int oldScrollY) {
        if (scrollY <= scrollPage * 1334 && scrollY >= (scrollPage - 1) * 1334) {
            return;
        }
        if (getSimpleNews() != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - readStartTime >= 1000) {
                StatisticsManager.getInstance().consumeSplitScreen(getSimpleNews().getIdW(), scrollPage, String.format(Locale.CHINA, "%.3f", (currentTimeMillis - readStartTime) / 1000.0d), getSimpleNews().getDocTypeW());
                readStartTime = System.currentTimeMillis();
            }
        }
        if (scrollY > oldScrollY) {
            scrollPage++;
        } else {
            scrollPage--;
        }
    }

    /**
     * The first screen band is 1, covering scrollY 0 to 1334.
     */
    private int scrollPage = 1;
    /**
     * Set in initData and read in onDestroy.
     */
    private long startTime;

    @Override
    public void onDestroyView() {
        // The field is nulled before disposing, so a product-detail callback still in flight sees
        // a mismatch and returns without touching the view.
        CompositeDisposable d = disposables;
        disposables = null;
        if (d != null) {
            d.dispose();
        }
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        if (mWebView != null) {
            // The interface is removed before the base class tears down the view, so the page can
            // no longer call the released bridge.
            mWebView.removeJavascriptInterface(JsBridge.jsInterfaceName);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // The user params are serialized on the main thread, where runOnUiThread runs the update
        // at once.
        String params = ((BaseApplication) mContext.getApplicationContext())
                .getAppComponent().gson().toJson(event.getUserParams());
        getActivity().runOnUiThread(() -> onLoginSuccess(params));
    }

    private void onLoginSuccess(String params) {
        // After login the page is reloaded through the presenter, reloaded in place, or told
        // through loginSuccess with the user params, in that order of precedence.
        if (mWebView != null) {
            if (needsUrlReload) {
                mPresenter.reloadUrl(mWebView.getUrl());
            } else if (needsRefresh) {
                mWebView.reload();
            } else {
                mWebView.loadUrl("javascript: webJSBridge.loginSuccess(" + params + ")");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the shared player is showing a window fullscreen, back only leaves fullscreen and
        // is consumed.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    @QtDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back, forward and refresh each stop and remove this page's video first, but only when
        // the global player carries this page's tag, so another page's video is left alone.
        if (v == backButton) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                finishPlaybackSession();
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                mWebView.removeView(webVideoPlayer);
            }
        }
        if (v == forwardButton) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                finishPlaybackSession();
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                mWebView.removeView(webVideoPlayer);
            }
            mWebView.goForward();
        }
        if (v == refreshButton) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                finishPlaybackSession();
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                mWebView.removeView(webVideoPlayer);
            }
            mWebView.reload();
        }
        // Navigation-button state is updated after any click, including clicks that only
        // super.onClick handled.
        updateNavButtons();
        ClickTracker.trackViewOnClick(v);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a video that onPause found playing for this page, and resumes tracking only
        // if the player really is playing.
        if (resumeVideoOnResume && TextUtils.equals(com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag(), getPlayTag())) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
        resumeVideoOnResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager currentPlayer = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        // The flag records whether this page's video was actually playing; a video that was
        // already paused stays paused after onResume.
        resumeVideoOnResume = TextUtils.equals(currentPlayer.getPlayTag(), getPlayTag()) && currentPlayer.isPlaying();
        if (TextUtils.equals(currentPlayer.getPlayTag(), getPlayTag())) {
            if (resumeVideoOnResume) {
                pausePlayback();
            }
            // The global player is paused only when it belongs to this page.
            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the resume flag, ends tracking, releases the global player when it is this
        // page's, and reports use time in whole seconds by integer division: 65432 ms gives "65".
        resumeVideoOnResume = false;
        finishPlaybackSession();
        if (TextUtils.equals(com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag(), getPlayTag())) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
        String useTime = String.valueOf((SystemClock.uptimeMillis() - startTime) / 1000);
        if (getSimpleNews() != null) {
            StatisticsHelper.jjrbNewsUse(mContext, getSimpleNews(), useTime);
        }
        super.onDestroy();
    }

    @Override
    public void onAppInfo(String params) {
        // Bridge callbacks hop to the UI thread, because the WebView has to be driven from there.
        getActivity().runOnUiThread(() -> pushAppInfo(params));
    }

    @Override
    public void onReadNews() {
        // When read-aloud starts, this page's video is paused along with its tracking before the
        // page is told that reading is playing.
        if (webVideoPlayer != null) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                pausePlayback();
                com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
            }
        }
        getActivity().runOnUiThread(JsWapFragment.this::notifyPlaying);
    }

    @Override
    public void onPauseNews() {
        getActivity().runOnUiThread(JsWapFragment.this::notifyPaused);
    }

    @Override
    public void onStopNews() {
        getActivity().runOnUiThread(JsWapFragment.this::notifyStopped);
    }

    /**
     * web阅读结束
     */
    @Override
    public void onEndNews() {
        getActivity().runOnUiThread(JsWapFragment.this::notifyReadEnd);
    }

    @Override
    public void joinActivity() {
        // Both bury points need a newsId; likeNews falls back to support type 1 when there is no
        // news entity.
        if (!TextUtils.isEmpty(newsId)) {
            PointBuryUtils.joinActivity(newsId);
        }
    }

    @Override
    public void likeNews() {
        if (!TextUtils.isEmpty(newsId)) {
            PointBuryUtils.likeNews(newsId, getSimpleNews() != null ? getSimpleNews().getSupportTypeW() : 1);
            StatisticsManager.getInstance().likeNews(newsId);
        }
    }

    @Override
    public void onStopVideoPlay() {
        // Stops video on request from the page: clears the resume flag, ends tracking, releases
        // all videos and removes the overlay.
        resumeVideoOnResume = false;
        if (webVideoPlayer != null) {
            finishPlaybackSession();
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            mWebView.removeView(webVideoPlayer);
        }
    }

    /**
     * Public entry for the host to push the current font label to the page.
     */
    public void changeNewsDetailFontSize() {
        getActivity().runOnUiThread(JsWapFragment.this::pushFontSize);
    }

    @Override
    public void showVideoPayDialog(JsonVideoInfo videoInfo) {
        CommonDialog dialog = new CommonDialog(mContext);
        // The prompt includes the article's credit cost, and confirming pays for the video through
        // the presenter only when requireLogin returns true.
        dialog.setContent(null, AppPreferences.getVideoPayPrompt(mContext, String.valueOf(getSimpleNews().getCreditsW())), null, null);
        dialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onSure() {
                if (AppPreferences.requireLogin(mContext)) {
                    mPresenter.payForVideo(getSimpleNews(), videoInfo);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void videoPaySuccess(INoahNewsEntity entity, JsonVideoInfo videoInfo) {
        // After payment the video plays in the mode the page asked for, fullscreen or inline.
        if (videoInfo.isFullVideo()) {
            onClickVideoFull(videoInfo);
        } else {
            onClickVideo(videoInfo);
        }
    }

    @Override
    public void onClickVideo(JsonVideoInfo videoInfo) {
        ((Activity) mContext).runOnUiThread(() -> playVideo(videoInfo));
    }

    @Override
    public void onClickVideoFull(JsonVideoInfo videoInfo) {
        ((Activity) mContext).runOnUiThread(() -> playFullVideo(videoInfo));
    }

    /**
     * Runs the search only when the host is a SearchActivity; any other host ignores the keyword.
     */
    private static void runSearch(Activity host, String keyword) {
        if (host instanceof SearchActivity) {
            ((SearchActivity) host).searchText(keyword);
        }
    }

    @Override
    public void searchText(String keyword) {
        Activity host = getActivity();
        if (host != null) {
            host.runOnUiThread(() -> runSearch(host, keyword));
        }
    }

    private void refreshComments() {
        // Refreshes comments only when a page view and a news entity both exist.
        if (mWebView != null && getSimpleNews() != null) {
            mWebView.loadUrl("javascript: webJSBridge.refreshComment()");
        }
    }

    /**
     * 评论成功刷新评论
     */
    @Subscribe
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // This subscriber has no threadMode, so it may run on the posting thread; the refresh is
        // posted to the UI thread.
        getActivity().runOnUiThread(JsWapFragment.this::refreshComments);
    }

    /**
     * 当前稿件的朗读出错或结束时通知网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceEvent(VoiceStatusEvent event) {
        // Ends reading on the page only for an "error" or "finish" status whose news id equals
        // this page's non-empty newsId; events for other articles are ignored.
        if (event == null) {
            return;
        }
        String status = event.getStatus();
        String eventNewsId = event.getNewsId();
        if (!TextUtils.isEmpty(eventNewsId) && !TextUtils.isEmpty(status) && TextUtils.equals(eventNewsId, newsId)
                && (TextUtils.equals("error", status) || TextUtils.equals("finish", status))) {
            onEndNews();
        }
    }

    @Override
    public void getConfigPublicParameters(Map<String, String> params) {
        // A detached fragment has no activity, so the request is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> pushPublicParameters(params));
    }


    @Override
    public void getSearchHistory() {
        if (getActivity() == null) return;
        // Sends the stored search records to the page as a Gson JSON array.
        getActivity().runOnUiThread(this::pushSearchHistory);
    }

    private void pushSearchHistory() {
        if (mWebView != null) {
            List<String> records = SearchHistoryUtils.getSearchRecords(mContext);
            mWebView.loadUrl("javascript: webJSBridge.callBackSearchHistory(" +
                    ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().toJson(records) + ")");
        }
    }

    @Override
    public boolean isHostAlive() {
        // Alive means added, neither removing nor detached, with a host activity that is neither
        // finishing nor destroyed.
        Activity host = getActivity();
        return isAdded()
                && !isRemoving()
                && !isDetached()
                && host != null
                && !host.isFinishing()
                && !host.isDestroyed();
    }

    private void pushProductDetail(CompositeDisposable d,
                                   ProductEntity entity) {
        // Drops the result if teardown replaced or disposed the captured container, if the host is
        // gone, or if there is no WebView, so a late response never touches a dead view.
        if (d != disposables || d.isDisposed() || !isHostAlive() || mWebView == null) {
            return;
        }
        String json = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson()
                .toJson(entity, ProductEntity.class);
        mWebView.loadUrl("javascript: webJSBridge.productDetail(" + json + ")");
    }

    @Override
    public void getProductDetail(String productId) {
        // Captures the current container so the callback can detect teardown by identity; a
        // missing container or empty productId makes no request.
        CompositeDisposable d = disposables;
        if (d == null || d.isDisposed() || TextUtils.isEmpty(productId)) {
            return;
        }
        Disposable subscription = ProductDetailUtils.getProductDetail(
                productId, entity -> pushProductDetail(d, entity));
        // A subscription that is already disposed, for example one that finished at once, is not
        // added to the container.
        if (!subscription.isDisposed()) {
            d.add(subscription);
        }
    }

    @Override
    public void showConfirm(String params) {
        // The confirm params are pasted raw as the JavaScript argument.
        getActivity().runOnUiThread(() -> callConfirm(params));
    }

    /**
     * Like getSearchHistory, but the page receives the records through reloadSearchHistory.
     */
    public void reloadSearchHistory() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(this::pushReloadSearchHistory);
    }

    private void pushReloadSearchHistory() {
        if (mWebView != null) {
            List<String> records = SearchHistoryUtils.getSearchRecords(mContext);
            mWebView.loadUrl("javascript: webJSBridge.reloadSearchHistory(" +
                    ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().toJson(records) + ")");
        }
    }
}
