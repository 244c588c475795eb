/*
 * Single entry point for app statistics. One shared instance implements five tracker interfaces
 * and forwards each call to a matching tracker object built along with it. A separately held
 * analytics SDK client handles session settings, user identity, properties and raw JSON or map
 * events. The SDK-backed methods do nothing until initialize has stored that client, but the
 * tracker forwarding does not depend on it. Page durations come from pairing reportPageStart with
 * reportPageEnd: these share the remembered page name and id, start a consume_page timer, and then
 * record the page through consumePage. Records for a "detail" page whose id is empty or "0" are
 * dropped in several entry points.
 */
package com.dravator.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.analytics.xy.AnalyticsConfig;
import com.dravator.analytics.xy.AnalyticsSdk;

import app.analytics.ConsumeTracker;
import app.analytics.ConsumeTrackerImpl;
import app.analytics.LiveVideoTracker;
import app.analytics.LiveVideoTrackerImpl;
import app.analytics.NewsTracker;
import app.analytics.NewsTrackerImpl;
import app.analytics.SearchAdsTracker;
import app.analytics.SearchAdsTrackerImpl;
import app.analytics.UserActionTracker;
import app.analytics.UserActionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计入口
 */

public class StatisticsManager implements NewsTracker, LiveVideoTracker, SearchAdsTracker, UserActionTracker, ConsumeTracker {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    static StatisticsManager instance;
    private AnalyticsSdk sdkClient;
    /**
     * Each tracker below is built when the manager is constructed; the null checks in the
     * forwarding methods skip the call if a field is null.
     */
    private NewsTracker stringRecorder = new NewsTrackerImpl();
    private SearchAdsTracker pairRecorder = new SearchAdsTrackerImpl();
    private LiveVideoTracker longRecorder = new LiveVideoTrackerImpl();
    private ConsumeTracker eventRecorder = new ConsumeTrackerImpl();
    private UserActionTracker eventTracker = new UserActionTrackerImpl();
    private String currentPageName;
    private String currentPageId;

    private StatisticsManager() {
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so two threads that
     * both pass the outer null check still build only one.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void showAds(String adsTitle, String newsId) {
        if (pairRecorder != null) {
            pairRecorder.showAds(adsTitle, newsId);
        }
    }

    @Override
    public void clickAds(String adsTitle, String newsId) {
        if (pairRecorder != null) {
            pairRecorder.clickAds(adsTitle, newsId);
        }
    }

    @Override
    public void trackSearch(int searchType, String keyword) {
        if (pairRecorder != null) {
            pairRecorder.trackSearch(searchType, keyword);
        }
    }

    @Override
    public void showNews(String newsTitle, String newsId) {
        if (stringRecorder != null) {
            stringRecorder.showNews(newsTitle, newsId);
        }
    }

    @Override
    public void clickNews(String newsTitle, String newsId) {
        if (stringRecorder != null) {
            stringRecorder.clickNews(newsTitle, newsId);
        }
    }

    @Override
    public void showNewspaper(String newspaperTitle) {
        if (stringRecorder != null) {
            stringRecorder.showNewspaper(newspaperTitle);
        }
    }

    @Override
    public void clickBannerNews(String bannerTitle, String bannerId) {
        if (stringRecorder != null) {
            stringRecorder.clickBannerNews(bannerTitle, bannerId);
        }
    }

    @Override
    public void showLive(String liveId) {
        if (longRecorder != null) {
            longRecorder.showLive(liveId);
        }
    }

    @Override
    public void showVideo(String videoId) {
        if (longRecorder != null) {
            longRecorder.showVideo(videoId);
        }
    }

    @Override
    public void consumeLive(String liveId, long timeLengthInMills) {
        if (longRecorder != null) {
            longRecorder.consumeLive(liveId, timeLengthInMills);
        }
    }

    @Override
    public void consumeVideo(String videoId, long timeLengthInMills) {
        if (longRecorder != null) {
            longRecorder.consumeVideo(videoId, timeLengthInMills);
        }
    }

    @Override
    public void consumePage(String pageName, String pageId, int type) {
        if (eventRecorder != null) {

            // A "detail" page with an empty or "0" id is not recorded; e.g. ("detail", "0", 1)
            // returns here, while ("detail", "42", 1) and ("home", null, 0) are forwarded.
            // pageName must be non-null because equals is called on it.
            if (pageName.equals("detail")
                    && (TextUtils.isEmpty(pageId) || pageId.equals("0"))) {
                return;
            }

            eventRecorder.consumePage(pageName, pageId, type);
        }
    }

    @Override
    public void consumeSplitScreen(String pageName, int splitScreenIndex, String imageId, int duration) {
        if (eventRecorder != null) {
            eventRecorder.consumeSplitScreen(pageName, splitScreenIndex, imageId, duration);
        }
    }

    @Override
    public void trackConsumeExtended(String newsId, String newsTitle, String catalogId, String catalogTitle,
                            String author, String url, long timeLengthInMills, String extra) {
        // 不做统计
    }

    @Override
    public void clickColumn(String columnTitle, String catalogId) {
        if (eventTracker != null) {
            eventTracker.clickColumn(columnTitle, catalogId);
        }
    }

    @Override
    public void likeNews(String newsId) {
        if (eventTracker != null) {
            eventTracker.likeNews(newsId);
        }
    }

    @Override
    public void likeVideo(String videoId, int type) {
        if (eventTracker != null) {
            eventTracker.likeVideo(videoId, type);
        }
    }

    @Override
    public void share(String shareTarget, String shareType, int targetType) {
        if (eventTracker != null) {
            eventTracker.share(shareTarget, shareType, targetType);
        }
    }

    @Override
    public void userLogin() {
        if (eventTracker != null) {
            eventTracker.userLogin();
        }
    }

    @Override
    public void userRegister() {
        if (eventTracker != null) {
            eventTracker.userRegister();
        }
    }

    @Override
    public void focus(String type) {
        if (eventTracker != null) {
            eventTracker.focus(type);
        }
    }

    @Override
    public void cancelFocus(String type) {
        if (eventTracker != null) {
            eventTracker.cancelFocus(type);
        }
    }

    @Override
    public void collect(String type, int targetType) {
        if (eventTracker != null) {
            eventTracker.collect(type, targetType);
        }
    }

    @Override
    public void comment(String type, String commentTarget, int targetType) {
        if (eventTracker != null) {
            eventTracker.comment(type, commentTarget, targetType);
        }
    }

    /**
     * 自定义事件
     */
    public void recordEvent(String eventId) {
        if (stringRecorder != null) {
            // Custom events reuse the news-click path, with eventId passed as the title and a null
            // news id.
            stringRecorder.clickNews(eventId, null);
        }
    }

    /**
     * 自定义事件
     */
    public void recordTimedEvent(String eventId) {
        if (eventRecorder != null) {
            // A "detail" event is ignored outright; any other id is recorded as a page with no id
            // and type 0, sent straight to the page tracker rather than through consumePage.
            if (eventId.equals("detail")) {

            } else {
                eventRecorder.consumePage(eventId, null, 0);
            }
        }
    }

    /**
     * 自定义事件带参数
     */
    public void recordEventWithValue(String eventId, String value) {
        if (eventRecorder != null) {
            // Same detail filter as consumePage, with value used as the page id: ("detail", "")
            // and ("detail", "0") are dropped, while ("detail", "15") and ("list", "") are
            // recorded.
            if (eventId.equals("detail")) {
                if (TextUtils.isEmpty(value) || value.equals("0")) {
                    return;
                }
            }

            // Calls the tracker directly with type 0, so only the filter above applies.
            eventRecorder.consumePage(eventId, value, 0);
        }
    }

    /**
     * 统计初始化
     *
     * @param appKey               appkey
     * @param channel              app发布的渠道号
     * @param isDebug              是否开启调试模式
     * @param sessionInterval      暂停时长大于该间隔将产生新的会话，至少10s
     * @param isOpenCrashReport    是否开启崩溃上报
     * @param isOpenPauseStatistic 是否开启暂停功能
     */
    public void initialize(Context context, String channel, String appKey, boolean isDebug,
                           long sessionInterval, boolean isOpenCrashReport, boolean isOpenPauseStatistic) {
        // Fails fast because every SDK setup call below needs the context.
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        // Storing the client is what makes isInitialized true for all later setters and event
        // methods.
        sdkClient = AnalyticsSdk.create(context, appKey);
        AnalyticsConfig.getInstance(context).setChannel(channel);
        // Clamps to the 10-second floor in milliseconds: 5000 becomes 10000, while 30000 is kept.
        if (sessionInterval < 10 * 1000) {
            sessionInterval = 10 * 1000;
        }
        AnalyticsSdk.setSessionInterval(context, sessionInterval);
        AnalyticsSdk.setCrashReport(context, isOpenCrashReport);
        AnalyticsSdk.setSessionTracking(context, isOpenPauseStatistic);
        // Debug is only switched on here; passing false leaves whatever the SDK uses by default.
        if (isDebug) {
            sdkClient.setDebug(true);
        }
    }

    /**
     * Guards every SDK-backed method below; calls made before initialize are dropped, not queued.
     */
    public boolean isInitialized() {
        return sdkClient != null;
    }

    /**
     * 更新崩溃上报开关
     */
    public void setCrashReportEnabled(Context context, boolean isOpenCrashReport) {
        // Before initialize the flag is discarded, not stored for later.
        if (isInitialized()) {
            AnalyticsSdk.setCrashReport(context, isOpenCrashReport);
        }
    }

    /**
     * 更新暂停时间统计开关
     */
    public void setSessionTrackingEnabled(Context context, boolean isOpenPauseStatistic) {
        if (isInitialized()) {
            AnalyticsSdk.setSessionTracking(context, isOpenPauseStatistic);
        }
    }

    /**
     * 更新暂停时长
     *
     * @param sessionInterval 暂停时长大于该间隔将产生新的会话，至少10s
     */
    public void setSessionIntervalMillis(Context context, long sessionInterval) {
        // Clamped before the init check, using the same 10000 ms floor as initialize.
        if (sessionInterval < 10 * 1000) {
            sessionInterval = 10 * 1000;
        }
        if (isInitialized()) {
            AnalyticsSdk.setSessionInterval(context, sessionInterval);
        }
    }

    /**
     * 设置sdk属性
     */
    public void setProperty(String key, Object value) {
        if (isInitialized()) {
            // Each call sends a fresh single-entry map, so exactly one property is set per call.
            Map<String, Object> map = new HashMap<>();
            map.put(key, value);
            sdkClient.setProperties(map);
        }
    }

    /**
     * 设置用户id
     */
    public void setUserId(String userId) {
        if (isInitialized()) {
            sdkClient.setUserId(userId);
        }
    }

    public void setAccountName(String userName) {
        if (isInitialized()) {
            sdkClient.setAccountName(userName);
        }
    }

    /**
     * 记录json事件
     */
    public void recordJsonEvent(String eventId, String jsonStr) {
        try {
            // Parsing happens before the init check, so malformed JSON is reported even when the
            // SDK is not set up.
            JSONObject json = new JSONObject(jsonStr);
            if (isInitialized()) {
                sdkClient.recordJson(eventId, json);
            }
        } catch (JSONException e) {
            // Parse and SDK failures are only printed; the event is dropped and the caller sees no
            // error.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordMapEvent(String eventId, Map<String, Object> map) {
        // Nothing is recorded before initialize.
        if (isInitialized()) {
            sdkClient.recordMap(eventId, map);
        }
    }

    public void setSubChannel(String channel) {
        if (isInitialized()) {
            sdkClient.setSubChannel(channel);
        }
    }

    /**
     * 开始计时事件：记录 eventId 的开始时间，下一次记录同名事件（如 consume_page）时带上时长
     */
    public void startTimedEvent(String eventId) {
        if (isInitialized()) {
            // The timer is only started once the SDK client exists; an earlier start is lost.
            sdkClient.timeEvent(eventId);
        }
    }

    /**
     * 页面开始：记下当前页面（页面名、编号）并开始 consume_page 计时，由 reportPageEnd 结束
     */
    public void reportPageStart(String pageName, String pageId) {
        // Overwrites any page that is still open, so a start without a matching end loses that
        // earlier page.
        currentPageName = pageName;
        currentPageId = pageId;
        // Before initialize, the page is still remembered but no timer starts.
        startTimedEvent("consume_page");
    }

    /**
     * 页面结束：把 reportPageStart 记下的页面记为该计时事件（consume_page），没有开始的页面则不记录
     */
    public void reportPageEnd(String eventId) {
        // With no started page there is nothing to record; this also makes a second end call do
        // nothing.
        if (currentPageName == null) {
            return;
        }
        String pageName = currentPageName;
        String pageId = currentPageId;
        // Cleared before recording, so the state resets even when consumePage drops a detail page
        // that has no id.
        currentPageName = null;
        currentPageId = null;
        // Goes through consumePage, so the detail filter applies, and the type is always 0.
        consumePage(pageName, pageId, 0);
    }

}
