package com.zalbera.jjrb.app;

import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.edpaper.BuildConfig;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zalbera.jjrb.app.util.AppIdUtils;
import com.zalbera.jjrb.app.util.ReadNewsCacheManager;
import com.zalbera.jjrb.app.util.WebViewUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import timber.log.Timber;

/**
 * The app's Application. The framework's {@link HBaseApplication} builds the root graph from the
 * manifest's ConfigModule (GlobalConfiguration); onCreate then makes the set-up that needs no
 * consent. What collects data (tracking, statistics, push, share) starts only once the user has
 * agreed to the privacy policy: the splash calls {@link #onPrivacyAgreed()}, and MainActivity runs
 * the init* methods shortly after it starts.
 */
public class EDApp extends HBaseApplication {

    /**
     * Statistics sessions end after this much time in the background.
     */
    private static final long STATISTICS_SESSION_INTERVAL = 30 * 1000L;

    /**
     * Comment counts the user changed in this process, by news id: the comment dialog writes them
     * so the detail screens show the new count without a reload.
     */
    private final Map<String, Integer> commentNumbers = new HashMap<>();

    private boolean analyticsStarted;
    private boolean pushStarted;
    private boolean shareStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        RxErrorHandler2.registerErrorHandler();
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        ReadNewsCacheManager.init(this);
        NoahConfigManager.getInstance(this);
        TrackingHelper.preInit(this);
        // A user who agreed on an earlier start is tracked from the start; a first start waits for
        // the splash's privacy dialog.
        if (!AppPreferences.isFirstOpenApp(this)) {
            TrackingHelper.init(this);
        }
    }

    /**
     * The user agreed to the privacy policy on the splash: the agreement is kept, so later starts
     * do not ask again, and tracking starts.
     */
    public void onPrivacyAgreed() {
        AppPreferences.setFirstOpenApp(this, false);
        TrackingHelper.init(this);
    }

    /**
     * The ids of the news the user has read, newest first (shared by every list).
     */
    public ArrayList<String> getReadStateList() {
        return ReadNewsCacheManager.getReadStateList();
    }

    /**
     * The comment count last set for the news; 0 when none was set in this process.
     */
    public int getCommentNumById(String id) {
        Integer number = commentNumbers.get(id);
        return number == null ? 0 : number;
    }

    public void setCommentNumById(String id, int number) {
        commentNumbers.put(id, number);
    }

    /**
     * A comment count as the lists show it: "1.2w" from 10,000 on.
     */
    public String changeCommentCountToString(int count) {
        return AppPreferences.formatCount(count);
    }

    /**
     * The channel this build was published on (manifest meta-data UMENG_CHANNEL).
     */
    public String getChannel() {
        return DensityUtils.getMetaData(this, "UMENG_CHANNEL");
    }

    /**
     * Statistics of news, video and user actions.
     */
    public void initAnalytics() {
        if (analyticsStarted) {
            return;
        }
        analyticsStarted = true;
        StatisticsManager.getInstance().initialize(this, getChannel(), AppIdUtils.getAppId(this), false,
                STATISTICS_SESSION_INTERVAL, true, true);
    }

    /**
     * The X5 WebView: from Android P each process of the app needs its own WebView data folder.
     */
    public void initX5WebView() {
        WebViewUtils.handleWebViewDir(this);
    }

    /**
     * The share platforms and their keys.
     */
    public void initUMConfig() {
        if (shareStarted) {
            return;
        }
        shareStarted = true;
        PlatformConfig.setWeixin(BuildConfig.WEIXIN_APPID, BuildConfig.WEIXIN_APPSECRET);
        PlatformConfig.setQQZone(BuildConfig.QQ_APPID, BuildConfig.QQ_APPKEY);
        PlatformConfig.setSinaWeibo(BuildConfig.WEIBO_APPKEY, BuildConfig.WEIBO_APPSECRET, BuildConfig.WEIBO_CALLBACK);
        UMShareAPI.get(this);
    }

    /**
     * JPush: the registration id it gives is sent with config/init (AppPreferences.getPushRegistrationId).
     */
    public void initJGConfig() {
        if (pushStarted) {
            return;
        }
        pushStarted = true;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Read-aloud: the app reads news with the cloud voice of mvp/ui/speek, which connects on first
     * use with the key of the init data; no speech engine is set up at start.
     */
    public void initXunFei() {
        Timber.d("read-aloud starts on first use (key from InitData.aliCosyVoiceApiKey)");
    }

    /**
     * Crash reports: this build carries no crash-report app id, so crashes go to RxJava's handler
     * (RxErrorHandler2) and the platform's default handler only.
     */
    public void initBugly() {
        Timber.d("no crash-report service configured");
    }
}
