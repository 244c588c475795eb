/*
 * Gives the H5 page a set of native actions through Android's @JavascriptInterface. Most entry
 * points hand a private handler to postIfAlive, which moves it onto the Activity's UI thread and
 * runs it only while the bridge is alive. Handlers parse JSON arguments with the app's Gson, then
 * call the HostCallback, open screens, post EventBus events, show dialogs or drive the shared
 * voice player. The volatile listener and destroyed flag are shared across threads, and after
 * release() new calls do nothing. saveSearchHistory skips the liveness check, and
 * clickAdvertisement runs on the calling thread.
 */
package com.zalbera.jjrb.mvp.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirovel.base.utils.ActivityRouter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.IntentUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.SearchHistoryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.event.HiddenCommentBarEvent;
import com.zalbera.jjrb.event.SingleShareEvent;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.core.LikeData;
import com.zalbera.jjrb.mvp.model.entity.core.RyLoginData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.widget.webview.entity.JsonAppInfo;
import com.zalbera.jjrb.mvp.model.entity.json.JsonConfirmInfo;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicPre;
import com.zalbera.jjrb.mvp.model.entity.json.JsonStatusParam;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalVideoActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;
import com.zalbera.jjrb.mvp.ui.noah.widget.WifiDialog;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeActivity;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.gsyplayer.PlayerSettings;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import app.news.NewsCache;

/**
 * 新闻页JS 调用Android 桥接类
 * h5通过appJSBridge 调用此类所有的public方法
 */
public class JsBridge {
    public static String jsInterfaceName = "appJSBridge";
    /**
     * 微信包名
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * QQ包名
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * 微博包名
     */
    private static final String WEIBO_PACKAGE = "com.sina.weibo";


    /**
     * This is volatile because release can clear it while handlers and isAlive read it on the UI
     * thread. isAlive copies it to a local first.
     */
    volatile HostCallback listener;
    /**
     * The article the page belongs to. It may be null, so the handlers that use it check first,
     * and handleReadNews overwrites its text with what the page sent.
     */
    private final NoahNewsEntity news;
    final Context context;
    /**
     * Release sets this once and nothing resets it. runOnUi checks it on the calling thread so
     * nothing new is queued, and isAlive checks it again when queued work runs.
     */
    private volatile boolean destroyed;

    /**
     * H5 调用Android 原生接口统一入口回调
     *
     * @param context  上下文对象
     * @param listener JS 回调H5 的方法集合
     */
    public JsBridge(Context context, HostCallback listener, NoahNewsEntity news) {
        this.context = context;
        this.listener = listener;
        this.news = news;
    }

    /**
     * H5 调用 Android 原生接口回调
     */
    public interface HostCallback {
        /**
         * Actions the bridge asks of its host. Handlers call them on the UI thread after isAlive
         * has passed, and results meant for the page, such as app info or the confirm reply, go
         * out as JSON strings.
         */
        void ryLogin(RyLoginData ryLoginData);

        void showConfirm(String msg);

        void searchText(String text);

        void onAppInfo(String appInfo);

        void clickBack();

        void joinActivity();

        // ---- 播放控制 ----
        void onReadNews();

        void onPauseNews();

        void onStopNews();

        void onEndNews();

        void onStopVideoPlay();

        void likeNews();

        void onClearAllAnswers();

        void getSearchHistory();

        void getEconomicFamousInfo();

        void getEconomicCommentList();

        void onClickVideo(JsonVideoInfo videoInfo);

        void onClickVideoFull(JsonVideoInfo videoInfo);

        void getProductDetail(String productDetail);

        void getConfigPublicParameters(Map<String, String> map);

        void showVideoPayDialog(JsonVideoInfo videoInfo);

        // 宿主仍可处理回调时返回 true
        boolean isHostAlive();

        /**
         * 播放视频列表的回调函数
         *
         * @param dataList 视频列表
         * @param index    当前播放视频的索引
         * @param page     当前页码
         */
        default void playVideoList(List<NoahNewsEntity> dataList, int index, int page) {
        }

        /**
         * Like playVideoList, the bridge calls this only when the host is a WebviewFragment. Other
         * hosts keep the empty default, and the bridge handles the request itself.
         */
        default void openNews(NoahNewsEntity entity) {
        }
    }

    // =================================== 新闻页面类
    @JavascriptInterface
    public void back() {
        // Android invokes JavaScript interface methods off the UI thread, so the work is queued
        // onto the Activity's UI thread through postIfAlive, as in most entry points below.
        postIfAlive(this::handleBack);
    }

    private void handleBack() {
        // This relies on isAlive having just seen a non-null listener in this same UI-thread run.
        listener.clickBack();
    }

    private void handleLike(String data) {
        LikeData likeData = parseArgs(data, LikeData.class, "like");
        // A null from parseArgs means the argument could not be used, so the request is dropped.
        if (likeData == null) {
            return;
        }
        // An empty userId means the page liked the article itself, so the host handles it. A
        // non-empty id means a comment by that user was liked, and only the statistic is recorded.
        if (TextUtils.isEmpty(likeData.getUserId())) {
            // 点赞文章
            listener.likeNews();
        } else {
            // H5评论，点赞
            PointBuryUtils.clickOtherCommentLike(likeData.getUserId());
        }
    }

    @JavascriptInterface
    public void activity() {
        postIfAlive(this::handleActivity);
    }

    private void handleActivity() {
        listener.joinActivity();
    }

    /**
     * Accepts an argument of any type and has no effect.
     */
    @JavascriptInterface
    public <T> void openScreen(final T data) {
        // do nothing
    }

    @JavascriptInterface
    public <T> void getData(final T data) {
        // do nothing
    }

    @JavascriptInterface
    public void getSearchHistory() {
        postIfAlive(this::handleGetSearchHistory);
    }

    private void handleGetSearchHistory() {
        /**
         * 调用js方法返回查询历史 getSearchHistory。
         */
        listener.getSearchHistory();
    }

    @JavascriptInterface
    public void searchText(final String text) {
        postIfAlive(() -> handleSearchText(text));
    }

    private void handleSearchText(String text) {
        listener.searchText(text);
    }

    @JavascriptInterface
    public void searchSolicit(String info) {
        postIfAlive(() -> handleSearchSolicit(info));
    }

    /**
     * Static because it needs no bridge state. It opens the search screen with the page's text and
     * the solicit flag set to true.
     */
    private static void handleSearchSolicit(String info) {
        ARouter.getInstance()
                .build("/search/SearchActivity")
                .withString("KEY_SEARCH_CONTENT", info)
                .withBoolean("KEY_SOLICIT_SEARCH", true)
                .navigation();
    }

    @JavascriptInterface
    public void saveSearchHistory(final String json) {
        // This uses runOnUi instead of postIfAlive, so the history is saved even when the host
        // reports it is not alive, as long as release has not run and the context is an Activity.
        runOnUi(() -> handleSaveSearchHistory(json));
    }

    private void handleSaveSearchHistory(String json) {
        SearchHistoryUtils.updateSearchRecords(context, json);
    }

    @JavascriptInterface
    public void getEconomicCommentList() {
        postIfAlive(this::handleGetEconomicCommentList);
    }

    private void handleGetEconomicCommentList() {
        listener.getEconomicCommentList();
    }

    @JavascriptInterface
    public void getEconomicFamousInfo() {
        postIfAlive(this::handleGetEconomicFamousInfo);
    }

    private void handleGetEconomicFamousInfo() {
        listener.getEconomicFamousInfo();
    }

    @JavascriptInterface
    public void stopPlayer() {
        postIfAlive(this::handleStopPlayer);
    }

    private void handleStopPlayer() {
        if (listener != null) {
            listener.onStopVideoPlay();
        }
    }

    @JavascriptInterface
    public void alert(String msg) {
        postIfAlive(() -> handleAlert(msg));
    }

    private void handleAlert(String msg) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is 85% of the screen width, truncated to whole pixels; for example, a
        // 1080-pixel-wide screen gives 918.
        dialog.setDialogWidth((int) (DensityUtils.getScreenWidth(context) * 0.85));
        dialog.setContent(null, msg, "确定", null);
        // This listener only dismisses the dialog; nothing is reported back to the page.
        dialog.setListener(new AlertDismissListener(this, dialog));
        // The cast holds because isAlive only passes for an Activity context. A finishing Activity
        // skips showing the dialog.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }


    @JavascriptInterface
    public void openSubscribeHomePage(String data) {
        postIfAlive(() -> handleSubscribeHomePage(data));
    }

    private void handleSubscribeHomePage(String data) {
        SubscribeStatusEvent subscribeStatusEvent = parseArgs(data, SubscribeStatusEvent.class, "openSubscribeHomePage");
        if (subscribeStatusEvent == null) {
            return;
        }
        // Without a subscribe id there is nothing to open, so the request is passed to
        // logIgnoredInput and dropped.
        if (TextUtils.isEmpty(subscribeStatusEvent.getSubscribeId())) {
            JsBridgeInputParser.logIgnoredInput("openSubscribeHomePage", "missing subscribeId");
            return;
        }
        // Economic news detail pages open the media detail screen through ActivityRouter; any
        // other page opens the subscription home for the same id.
        if (context instanceof EconomicNewsDetailActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MEDIA_ID", subscribeStatusEvent.getSubscribeId());
            ActivityRouter.navigate(context, "/economic/MediaDetailActivity", bundle);
        } else {
            SubscribeMainActivity.newInstance(subscribeStatusEvent.getSubscribeId());
        }
    }


    @JavascriptInterface
    public void openFamous(final String familyId) {
        postIfAlive(() -> handleOpenFamous(familyId));
    }

    private void handleOpenFamous(String familyId) {
        //通过名家id 打开名家主页
        Bundle arg = new Bundle();
        // The id is passed through unchecked, so null or empty values reach the target screen as
        // they are.
        arg.putString("KEY_FAMOUS_ID", familyId);
        ActivityRouter.navigate(context, "/economic/FamousDetailActivity", arg);
    }

    @JavascriptInterface
    public void openComment(final String familyNewsId) {
        // The page's argument is ignored. The comment list always opens for the bridge's own news,
        // and nothing happens when news is null.
        postIfAlive(this::handleOpenComment);
    }

    private void handleOpenComment() {
        if (news != null) {
            CommentListActivity.show(context, news);
        }
    }

    @JavascriptInterface
    public void hiddenAppbar() {
        postIfAlive(JsBridge::handleHiddenAppbar);
    }

    private static void handleHiddenAppbar() {
        // Posted on the default EventBus, so screens subscribed to HiddenCommentBarEvent react to
        // it; the bridge itself touches no view.
        EventBus.getDefault().post(new HiddenCommentBarEvent());
    }

    @JavascriptInterface
    public void toast(String msg) {
        postIfAlive(() -> showToast(msg));
    }

    @JavascriptInterface
    public void getAppInfo() {
        postIfAlive(this::handleGetAppInfo);
    }

    private void handleGetAppInfo() {
        // Builds a fresh snapshot of user and device state from current preferences on every call,
        // so later logins or font changes show up in the next reply.
        JsonAppInfo appInfo = new JsonAppInfo();
        appInfo.setToken(AppPreferences.getCachedLabel());
        appInfo.setFontSize(AppPreferences.getFontSize(context));
        appInfo.setUserId(AppPreferences.getCurrentUserId(context));
        appInfo.setUserName(AppPreferences.getUserName(context));
        appInfo.setAppVersion(DensityUtils.getAppVersion(context));
        appInfo.setClientLabel(AppPreferences.getOrCreateImei(context));
        appInfo.setNetwork(DensityUtils.getNetwork(context));
        appInfo.setWordMode(ImageLoader.getWordMode(context));
        // The three install flags are sent to the page as 1 or 0, taken from isPackageInstalled.
        appInfo.setWeixin(isPackageInstalled(WECHAT_PACKAGE) ? 1 : 0);
        appInfo.setQq(isPackageInstalled(QQ_PACKAGE) ? 1 : 0);
        appInfo.setWeibo(isPackageInstalled(WEIBO_PACKAGE) ? 1 : 0);
        // Serialized with the application's shared Gson, the same instance getGson returns, and
        // handed to the host as a string.
        String json = ((BaseApplication) context.getApplicationContext()).getAppComponent().gson().toJson(appInfo);
        listener.onAppInfo(json);
    }

    @JavascriptInterface
    public void readNewsPlay() {
        postIfAlive(this::handleReadNewsPlay);
    }

    /**
     * h5 传入要朗读的文本
     *
     * @param source  String
     */
    @JavascriptInterface
    public void readNews(final String source) {
        postIfAlive(() -> handleReadNews(source));
    }

    @JavascriptInterface
    public void readNewsPaused() {
        postIfAlive(this::handleReadNewsPaused);
    }

    private void handleReadNewsPaused() {
        if (listener != null) {
            listener.onPauseNews();
        }
        // The host is told first, then the shared voice player is paused; the pause happens even
        // when listener is null.
        CosyVoiceUtils.getInstance().pause();
    }

    /**
     * Starts reading the current article with its existing text. handleReadNews does the same but
     * first stores the text the page sent.
     */
    private void handleReadNewsPlay() {
        if (listener != null) {
            listener.onReadNews();
        }
        reportReadNews();
    }

    private void handleReadNews(String source) {
        if (listener != null) {
            listener.onReadNews();
        }
        // The page's text replaces the article text before playback, so reportReadNews reads what
        // the page sent.
        if (news != null) {
            news.setTxt(source);
        }
        reportReadNews();
    }

    @JavascriptInterface
    public void readNewsStop() {
        postIfAlive(this::handleReadNewsStop);
    }

    private void handleReadNewsStop() {
        if (listener != null) {
            listener.onStopNews();
        }
        CosyVoiceUtils.getInstance().stop();
    }

    /**
     * ConfirmDialogListener calls this from a dialog button on the UI thread, where runOnUiThread
     * runs the work at once. Going through postIfAlive means a reply tapped after the host has
     * gone is dropped.
     */
    final void dispatchConfirmValue(final String json) {
        postIfAlive(() -> handleShowConfirm(json));
    }

    /**
     * The chosen button value is wrapped in a JsonStatusParam and serialized, so the host receives
     * a JSON object instead of the bare value.
     */
    private void handleShowConfirm(String status) {
        JsonStatusParam param = new JsonStatusParam();
        param.setStatus(status);
        String json = ((BaseApplication) context.getApplicationContext()).getAppComponent().gson().toJson(param);
        listener.showConfirm(json);
    }

    @JavascriptInterface
    public void confirm(String json) {
        postIfAlive(() -> handleConfirm(json));
    }

    private void handleConfirm(String json) {
        JsonConfirmInfo info = parseArgs(json, JsonConfirmInfo.class, "confirm");
        if (info == null) {
            return;
        }
        // Same dialog shape and 85% width as handleAlert, but it uses the page's title, message
        // and both button labels. It is shown without a separate isFinishing check.
        CommonDialog dialog = new CommonDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogWidth((int) (DensityUtils.getScreenWidth(context) * 0.85));
        dialog.setContent(info.getTitle(), info.getMessage(), info.getBtnSure(), info.getBtnCancel());
        dialog.setListener(new ConfirmDialogListener(this, info));
        dialog.show();
    }

    @JavascriptInterface
    public void convert(String json) {
        postIfAlive(() -> handleConvert(json));
    }

    private void handleConvert(String json) {
        ProductEntity entity = parseArgs(json, ProductEntity.class, "convert");
        if (entity == null) {
            return;
        }
        ReceivePrizeActivity.newInstanceFromConvert(entity);
    }

    @JavascriptInterface
    public void like(final String value) {
        postIfAlive(() -> handleLike(value));
    }

    @JavascriptInterface
    public void integralExplain() {
        postIfAlive(JsBridge::handleIntegralExplain);
    }

    private static void handleIntegralExplain() {
        //跳转到积分明细界面
        ARouter.getInstance().build("/user/PointsDetailActivity").navigation();
    }

    @JavascriptInterface
    public void openTopicList(String json) {
        postIfAlive(() -> handleTopicList(json));
    }

    private void handleTopicList(String json) {
        NoahNewsEntity entity = parseArgs(json, NoahNewsEntity.class, "openTopicList");
        if (entity != null) {
            NewsSkipUtils.skipNews(context, entity);
        }
    }

    @JavascriptInterface
    public void openTopicColumnList(String json) {
        postIfAlive(() -> handleTopicColumnList(json));
    }

    private void handleTopicColumnList(String json) {
        NoahNewsEntity entity = parseArgs(json, NoahNewsEntity.class, "openTopicColumnList");
        if (entity != null) {
            // Only the entity's id and title are passed to the sub-list screen; other parsed
            // fields are not used.
            ARouter.getInstance()
                    .build("/news/ThemeSonListActivity")
                    .withString("KEY_THEMES_SON_ID", entity.getId())
                    .withString("KEY_THEMES_SON_NAME", entity.getTitleW())
                    .navigation();
        }
    }

    @JavascriptInterface
    public void playVideoFull(String json) {
        postIfAlive(() -> handlePlayVideoFull(json));
    }

    private void handlePlayVideoFull(String json) {
        JsonVideoInfo videoInfo = parseArgs(json, JsonVideoInfo.class, "playVideoFull");
        if (videoInfo == null) {
            return;
        }
        // A video without a URL cannot play or be matched against the article's paid video, so it
        // is dropped.
        if (TextUtils.isEmpty(videoInfo.getUrl())) {
            JsBridgeInputParser.logIgnoredInput("playVideoFull", "missing video url");
            return;
        }
        if (listener != null) {
            // The video counts as paid only when the article costs credits and the tapped URL is
            // the article's own video. For example, 10 credits, a matching URL and no purchase
            // recorded for the article id open the pay dialog; any other URL plays directly.
            if (news != null && news.getCreditsW() > 0L && TextUtils.equals(videoInfo.getUrl(), news.getVideoUrlW())) {
                // 付费视频：已购买直接播放，否则弹出付费框
                if (AppPreferences.isVideoPaid(context, news.getIdW())) {
                    listener.onClickVideoFull(videoInfo);
                } else {
                    // The full-screen flag goes with the video into the pay dialog, so the host
                    // knows which mode was requested. handlePlayVideo sets it to false.
                    videoInfo.setFullVideo(true);
                    listener.showVideoPayDialog(videoInfo);
                }
            } else {
                listener.onClickVideoFull(videoInfo);
            }
        }
    }

    @JavascriptInterface
    public void playVideo(String json) {
        postIfAlive(() -> handlePlayVideo(json));
    }

    private void handlePlayVideo(String json) {
        JsonVideoInfo videoInfo = parseArgs(json, JsonVideoInfo.class, "playVideo");
        if (videoInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(videoInfo.getUrl())) {
            JsBridgeInputParser.logIgnoredInput("playVideo", "missing video url");
            return;
        }
        if (listener != null) {
            if (news != null && news.getCreditsW() > 0L && TextUtils.equals(videoInfo.getUrl(), news.getVideoUrlW())) {
                // 付费视频：已购买直接播放，否则弹出付费框
                if (AppPreferences.isVideoPaid(context, news.getIdW())) {
                    listener.onClickVideo(videoInfo);
                } else {
                    videoInfo.setFullVideo(false);
                    listener.showVideoPayDialog(videoInfo);
                }
            } else {
                listener.onClickVideo(videoInfo);
            }
        }
    }

    @JavascriptInterface
    public void playVideoList(String json) {
        postIfAlive(() -> handlePlayVideoList(json));
    }

    private void handlePlayVideoList(String json) {
        // The parser returns null for input it cannot use; otherwise it supplies the item list,
        // the start index and the page number.
        JsBridgeInputParser.VideoPlaylist playlist = JsBridgeInputParser.parsePlayVideoList(getGson(), json);
        if (playlist == null) {
            return;
        }
        // A WebviewFragment host plays the list itself. Any other host gets the list stored in the
        // shared NewsCache and the vertical video screen opened at the chosen item.
        if (listener != null && listener instanceof WebviewFragment) {
            listener.playVideoList(playlist.items, playlist.index, playlist.pageIndex);
        } else {
            //放入缓存
            NewsCache newsCache = NewsCache.getInstance();
            // The cache is cleared first so entries from an earlier list cannot mix with this one;
            // the page number is stored alongside the items.
            newsCache.clear();
            newsCache.setHeadlines(playlist.items);
            newsCache.setPage(playlist.pageIndex);

            // items.get(index) throws if the index is outside the list, so the parsed index must
            // lie within items.
            VerticalVideoActivity.show(playlist.items.get(playlist.index));
        }
    }

    @JavascriptInterface
    public void playVrFull(String url) {
        postIfAlive(() -> handlePlayVrFull(url));
    }

    private void handlePlayVrFull(String url) {
        if (url != null) {
            // 非 wifi 且未允许移动网络播放时先弹窗确认
            if (!CommonUtil.isWifiConnected(context) && !PlayerSettings.isMobilePlayAllowed()) {
                // The dialog's listener keeps the URL so playback can start once the user agrees.
                WifiDialog dialog = new WifiDialog(context);
                dialog.setCallback(new PlayVrConfirmListener(this, dialog, url));
                dialog.show();
            } else {
                PlayerFragmentAcivity.show(context, url);
            }
        }
    }

    @JavascriptInterface
    public void productDetail(String params) {
        postIfAlive(() -> handleProductDetail(params));
    }

    private void handleProductDetail(String params) {
        // The raw parameter string goes to the host unparsed; only a null string is dropped.
        if (params != null && listener != null) {
            listener.getProductDetail(params);
        }
    }

    @JavascriptInterface
    public void emptyAllAnswers() {
        postIfAlive(this::handleEmptyAllAnswers);
    }

    private void handleEmptyAllAnswers() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Back and outside taps cannot dismiss the dialog, so the user must choose. The negative
        // button has no listener and only closes the dialog; the positive one clears answers
        // through ClearAnswersClickListener.
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.clear_all_the_answers));
        builder.setPositiveButton(R.string.sure, new ClearAnswersClickListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @JavascriptInterface
    public void duibaLogin() {
        postIfAlive(JsBridge::handleDuibaLogin);
    }

    private static void handleDuibaLogin() {
        // Opens the same login screen as handleLogin, with KEY_FROM_DUIBA set to true.
        ARouter.getInstance().build("/login/PhoneLoginActivity")
                .withBoolean("KEY_FROM_DUIBA", true).navigation();
    }

    @JavascriptInterface
    public void configPublicParameters(String json) {
        postIfAlive(() -> handleConfigPublicParameters(json));
    }

    private void handleConfigPublicParameters(String json) {
        // A null map means the parser rejected the input, and the host is not called.
        Map<String, String> params = JsBridgeInputParser.parsePublicParameters(getGson(), json);
        if (params != null) {
            listener.getConfigPublicParameters(params);
        }
    }

    /**
     * 打开 wap 页面
     *
     * @param url 页面地址
     */
    private static void openWapUrl(String url) {
        // Null or empty URLs are ignored; any other URL opens in WapDetailActivity with the flags
        // false and true.
        if (!TextUtils.isEmpty(url)) {
            WapDetailActivity.show(url, false, true);
        }
    }

    @JavascriptInterface
    public void openBrowser(final String actionParams) {
        postIfAlive(() -> handleOpenBrowser(actionParams));
    }

    private void handleOpenBrowser(String actionParams) {
        // Any non-empty string is parsed as a URI and sent as an ACTION_VIEW intent through
        // IntentUtils.startActivityOrToast.
        if (!TextUtils.isEmpty(actionParams)) {
            Uri uri;
            uri = Uri.parse(actionParams);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            IntentUtils.startActivityOrToast(context, intent);
        }
    }

    @JavascriptInterface
    public void configureRecipient(String json) {
        postIfAlive(() -> handleConfigureRecipient(json));
    }

    private static void handleConfigureRecipient(String id) {
        // The argument is the recipient id as a string. A null from parseLong ends the request
        // before any navigation.
        Long aLong = JsBridgeInputParser.parseLong(id, "configureRecipient");
        if (aLong == null) {
            return;
        }

        ARouter.getInstance()
                .build("/user/ReceivePrizeActivity")
                .withLong("KEY_ID", aLong)
                .navigation();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        postIfAlive(() -> openWapUrl(url));
    }

    @JavascriptInterface
    public void openNews(final String json) {
        postIfAlive(() -> handleOpenNews(json));
    }

    private void handleOpenNews(String json) {
        NoahNewsEntity entity = parseArgs(json, NoahNewsEntity.class, "openNews");
        if (entity == null) {
            return;
        }
        // A WebviewFragment host opens the news itself; any other host goes through NewsSkipUtils
        // with three explicit flags.
        if (listener != null && listener instanceof WebviewFragment) {
            listener.openNews(entity);
        } else {
            NewsSkipUtils.skipNews(context, entity, false, false, true);
        }

    }

    @JavascriptInterface
    public void previewImage(String json) {
        postIfAlive(() -> handlePreviewImage(json));
    }

    private void handlePreviewImage(String json) {
        JsonPicPre jsonPicPre = parseArgs(json, JsonPicPre.class, "previewImage");
        // The validity check also covers a null parse, because jsonPicPre's fields are read right
        // after it.
        if (!JsBridgeInputParser.isPreviewImageValid(jsonPicPre)) {
            return;
        }
        ARouter.getInstance()
                .build("/news/PhotoBrowActivity")
                .withInt("KEY_IMAGE_INDEX", jsonPicPre.getIndex())
                .withBoolean("KEY_COME_FROM_JS", true)
                .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", jsonPicPre.getImgList())
                .navigation();
    }

    @JavascriptInterface
    public void ryLogin(String json) {
        postIfAlive(() -> handleRyLogin(json));
    }

    private void handleRyLogin(String json) {
        RyLoginData ryLoginData = parseArgs(json, RyLoginData.class, "ryLogin");
        if (ryLoginData != null) {
            listener.ryLogin(ryLoginData);
        }
    }

    @JavascriptInterface
    public void login() {
        postIfAlive(JsBridge::handleLogin);
    }

    private static void handleLogin() {
        ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
    }

    @JavascriptInterface
    public void clickAdvertisement(String ids) {
        // Unlike most entry points, this runs directly on the calling JavaScript thread with no
        // UI-thread hop; only the destroyed flag stops it after release.
        if (destroyed) {
            return;
        }
        StatisticsManager.getInstance().clickAds(ids, "detail");
    }

    @JavascriptInterface
    public void openFamousNews(String json) {
        postIfAlive(() -> skipFamousNews(json));
    }

    private void skipFamousNews(String json) {
        /**
         * 通过名家新闻id 打开新闻详情
         */
        NoahNewsEntity entity = JsBridgeInputParser.parseNewsEntity(getGson(), json);
        // This path uses a dedicated parser method instead of parseArgs, and a null result still
        // means nothing opens.
        if (entity == null) {
            return;
        }
        NewsSkipUtils.skipNews(context, entity);
    }

    @JavascriptInterface
    public void share(String json) {
        postIfAlive(() -> handleShare(json));
    }

    private static void handleShare(String json) {
        // The raw JSON goes out unparsed inside the event. shareAction, by contrast, parses it
        // here and opens the share UI directly.
        EventBus.getDefault().post(new SingleShareEvent(json));
    }

    @JavascriptInterface
    public void shareAction(String json) {
        // Empty input is rejected before posting, so no UI work is queued for it.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        postIfAlive(() -> handleShareAction(json));
    }

    private void handleShareAction(String json) {
        // parseShareEntity never returns null, so a malformed payload still opens the share UI,
        // with an empty entity whose sourceType is 2. The Activity cast holds because of isAlive.
        NoahNewsEntity entity = parseShareEntity(json);
        ShareUtil.showShare((Activity) context, entity);
    }

    @JavascriptInterface
    public void subscribe(String json) {
        postIfAlive(() -> handleSubscribe(json));
    }

    private void handleSubscribe(String json) {
        SubscribeStatusEvent event = parseArgs(json, SubscribeStatusEvent.class, "subscribe");
        if (event == null) {
            return;
        }
        // A true status means subscribe and false means unsubscribe; the point statistic counts
        // subscribes only.
        if (event.isStatus()) {
            //取消订阅不算统计
            PointBuryUtils.focusSubscribe();
        }
        String subscribeId = event.getSubscribeId();
        // Without an id the focus statistics are skipped, but the event is still posted below so
        // subscribers learn the new status.
        if (TextUtils.isEmpty(subscribeId)) {
            JsBridgeInputParser.logIgnoredInput("subscribe", "missing subscribeId, statistics skipped");
        } else if (event.isStatus()) {
            StatisticsManager.getInstance().focus(subscribeId);
        } else {
            StatisticsManager.getInstance().cancelFocus(subscribeId);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Parses with a new Gson instead of the app's shared one. Null or malformed JSON gives a bare
     * entity. Otherwise only non-empty title, link and image are copied, and sourceType defaults
     * to 2. For example, {"title":"  News  ","sourceType":"x"} gives title "News" and sourceType
     * 2.
     */
    private NoahNewsEntity parseShareEntity(String json) {
        NoahNewsEntity entity = new NoahNewsEntity();
        JsonObject jsonObject;
        try {
            jsonObject = new Gson().fromJson(json, JsonObject.class);
            if (jsonObject == null) {
                return entity;
            }
        } catch (Exception e) {
            return entity;
        }
        String value = getStringField(jsonObject, "title");
        if (!TextUtils.isEmpty(value)) {
            entity.setTitle(value);
        }
        value = getStringField(jsonObject, "link");
        if (!TextUtils.isEmpty(value)) {
            entity.setShareUrl(value);
        }
        value = getStringField(jsonObject, "image");
        if (!TextUtils.isEmpty(value)) {
            entity.setShareImg(value);
        }
        entity.setSourceType(getIntField(jsonObject, 2, "sourceType"));
        return entity;
    }

    private static void showToast(String msg) {
        HToast.show(msg);
    }

    private Gson getGson() {
        // This assumes the application object is a BaseApplication; the cast fails otherwise.
        return ((BaseApplication) context.getApplicationContext()).getAppComponent().gson();
    }

    /**
     * The common parse path for handlers: the app's shared Gson plus the request name. Callers
     * treat a null result as unusable input.
     */
    private <T> T parseArgs(String json, Class<T> clazz, String name) {
        return JsBridgeInputParser.parseJson(getGson(), json, clazz, name);
    }

    /**
     * Returns the first key whose value reads as an int, trying a numeric read and then parsing
     * its string form. Absent, JSON-null or unreadable keys are skipped, and defaultValue is
     * returned when none work.
     */
    private int getIntField(JsonObject jsonObject, int defaultValue, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
                try {
                    return jsonObject.get(key).getAsInt();
                } catch (Exception e) {
                    try {
                        return Integer.parseInt(jsonObject.get(key).getAsString());
                    } catch (Exception e2) {
                    }
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns the trimmed string of the first key with a non-empty value. Empty strings and values
     * that cannot be read as a string, such as objects or arrays, move on to the next key, and ""
     * comes back when none qualify. A value of only spaces passes the empty check and trims to "".
     */
    private String getStringField(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
                try {
                    String asString = jsonObject.get(key).getAsString();
                    if (!TextUtils.isEmpty(asString)) {
                        return asString.trim();
                    }
                    continue;
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    /**
     * The liveness check waits until the runnable reaches the UI thread, because release or the
     * Activity finishing can happen between the JavaScript call and the queued run.
     */
    private void postIfAlive(Runnable runnable) {
        // 切到主线程后再确认宿主仍存活
        runOnUi(() -> runIfAlive(runnable));
    }

    private void runIfAlive(Runnable runnable) {
        if (isAlive()) {
            runnable.run();
        }
    }

    /**
     * Alive requires all of: no release yet, a host present, an Activity context that is neither
     * finishing nor destroyed, and the host's own isHostAlive. The Activity check is also what
     * lets handlers cast context to Activity.
     */
    private boolean isAlive() {
        // The field is read once into a local so a concurrent release cannot null it between the
        // null check and the isHostAlive call.
        final HostCallback l = listener;
        if (destroyed || l == null) return false;
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return !activity.isFinishing()
                && !activity.isDestroyed()
                && l.isHostAlive();
    }

    /**
     * Work is dropped silently after release or when the context is not an Activity. runOnUiThread
     * runs it at once if the caller is already on the UI thread, and queues it otherwise.
     */
    private void runOnUi(Runnable runnable) {
        if (!destroyed && context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        }
    }

    private boolean isPackageInstalled(String pkg) {
        // A null context or empty package name answers false without asking the package manager.
        if (context == null || TextUtils.isEmpty(pkg)) return false;
        try {
            PackageManager pm = context.getPackageManager();
            // API 33 and later use the PackageInfoFlags overload; older levels use the int-flags
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0));
            } else {
                pm.getPackageInfo(pkg, 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is the normal "not installed" answer, not an error.
            return false;
        }
    }

    private void reportReadNews() {
        // 按页面来源选择上报场景
        if (context instanceof NewsDetailActivity || context instanceof WapDetailActivity) {
            // Both calls start from the beginning (0L and 0). Detail pages use the tracked variant
            // so the play is tied to the article details page.
            CosyVoiceUtils.getInstance().playWithTrack(news, 0L, 0, "article_details_pg", "稿件详情页");
        } else {
            CosyVoiceUtils.getInstance().play(news, 0L, 0);
        }
    }

    /**
     * 停止 H5 bridge：置 `destroyed=true` + 釋放 `listener`。
     */
    public void release() {
        // destroyed is set before listener is cleared, so runOnUi stops queuing and already-queued
        // runnables fail isAlive. Dialogs still open afterwards either go through postIfAlive or
        // check listener for null.
        destroyed = true;
        listener = null;
    }
}
