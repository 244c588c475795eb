/*
 * Single process-wide facade over the XYAnalyticsAPI SDK that both configures the SDK and exposes
 * named reporting methods for news, audio and video, ads and search, user actions and app status.
 * Each reporting method forwards to one of five helper objects. Each helper builds a property map
 * and calls back into this same singleton's trackMap or track, which go through getXYAnalyticsAPI.
 * build().init(...) must run before any event or property call: setProperty and cancelProperty
 * throw NullPointerException and the track methods throw IllegalStateException while the SDK
 * reference is null.
 */
package com.dravator.statistics;

import android.content.Context;

import com.dravator.analytics.xy.XYAnalyticsAPI;
import com.dravator.analytics.xy.XYConfig;
import com.dravator.statistics.impl.IStatisticAdvertisementAndSearch;
import com.dravator.statistics.impl.IStatisticAppStatus;
import com.dravator.statistics.impl.IStatisticNews;
import com.dravator.statistics.impl.IStatisticSense;
import com.dravator.statistics.impl.IStatisticUserBehaviour;
import com.dravator.statistics.impl.StatisticAdvertisementAndSearchImpl;
import com.dravator.statistics.impl.StatisticAppStatusImpl;
import com.dravator.statistics.impl.StatisticNewsImpl;
import com.dravator.statistics.impl.StatisticSenseImpl;
import com.dravator.statistics.impl.StatisticUserBehaviourImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XyStatisticUtils implements IStatisticNews,
        IStatisticSense,
        IStatisticAdvertisementAndSearch,
        IStatisticUserBehaviour,
        IStatisticAppStatus {

    /**
     * Lazily created by build() and then shared by every caller, including the helper classes.
     */
    static XyStatisticUtils mInstance;
    /**
     * Null until init assigns it; isInitialized and every tracking path test this reference, and a
     * second init replaces it.
     */
    private XYAnalyticsAPI mXYAnalyticsAPI;

    /**
     * The helpers are created along with the singleton and never reassigned in this class, so the
     * null checks in the forwarding methods below always pass.
     */
    private IStatisticNews mNews = new StatisticNewsImpl();
    private IStatisticSense mSense = new StatisticSenseImpl();
    private IStatisticAdvertisementAndSearch mAdvertisementAndSearch = new StatisticAdvertisementAndSearchImpl();
    private IStatisticAppStatus mAppStatus = new StatisticAppStatusImpl();
    private IStatisticUserBehaviour mUserBehaviour = new StatisticUserBehaviourImpl();

    /**
     * Private so that build() is the only way to obtain an instance.
     */
    private XyStatisticUtils() {
    }

    /**
     * Checks without the lock first, so most calls don't synchronize, then checks again inside the
     * lock so two threads racing on the first call don't both construct an instance.
     */
    public static XyStatisticUtils build() {
        if (mInstance == null) {
            synchronized (XyStatisticUtils.class) {
                if (mInstance == null) {
                    mInstance = new XyStatisticUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Uses a 30 000 ms flush interval, disables activity view-screen events and leaves app open
     * and end events enabled.
     */
    public void init(Context application, String url, String prefix, boolean debug) {
        init(application, url, prefix, debug, 30 * 1000, true, false);
    }

    public void init(Context application, String url, String prefix,
                     boolean debug,
                     long flushInterval,
                     boolean disableActivityViewScreenEvent,
                     boolean disableAppOpenAndEndEvent) {
        // Throws before any SDK call, so a null context leaves the SDK reference unset.
        if (application == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        // Assigning this reference is what makes isInitialized return true; the prefix is passed
        // to the SDK's getInstance.
        mXYAnalyticsAPI = XYAnalyticsAPI.getInstance(application, prefix);
        XYConfig.getInstance(application).setEventsEndpoint(url);

        // Applies a floor of 10 000 ms: a requested 5000 is raised to 10000, while the default
        // 30000 passes unchanged.
        if (flushInterval < 10 * 1000) {
            flushInterval = 10 * 1000;
        }
        XYAnalyticsAPI.setFlushInterval(application, flushInterval);
        XYAnalyticsAPI.setDisableActivityViewScreenEvent(application, disableActivityViewScreenEvent);
        XYAnalyticsAPI.setDisableAppOpenAndEndEvent(application, disableAppOpenAndEndEvent);
        // enableLog is only called when debug is true, so a later init with debug false does not
        // switch off logging that an earlier call enabled.
        if(debug){
            mXYAnalyticsAPI.enableLog(debug);
        }
    }

    /**
     * Wraps the single key and value in a fresh one-entry map, because the SDK registers super
     * properties as a map.
     */
    public void setProperty(String k, Object v) {
        if (mXYAnalyticsAPI == null) {
            throw new NullPointerException("you need to invoke init() first!");
        }
        Map<String, Object> mMap = new HashMap();
        mMap.put(k, v);
        mXYAnalyticsAPI.registerSuperPropertiesMap(mMap);
    }

    /**
     * Removes one super property by key, such as one registered through setProperty.
     */
    public void cancelProperty(String k) {
        if (mXYAnalyticsAPI == null) {
            throw new NullPointerException("you need to invoke init() first!");
        }
        mXYAnalyticsAPI.unregisterSuperProperty(k);
    }

    public boolean isInitialized() {
        return mXYAnalyticsAPI != null;
    }

    /**
     * Every track helper goes through this method, so reporting before init fails with
     * IllegalStateException instead of a NullPointerException.
     */
    public XYAnalyticsAPI getXYAnalyticsAPI() {
        if (!isInitialized()) {
            throw new IllegalStateException("XYAnalyticsAPI.build().init() must be called before track");
        }
        return mXYAnalyticsAPI;
    }

    /**
     * Applies the same 10 000 ms floor as init. This setter and the next two call the SDK
     * statically with the given context and do not require init.
     */
    public  void setFlushInterval(Context context, long flushInterval) {
        if (flushInterval < 10 * 1000) {
            flushInterval = 10 * 1000;
        }
        XYAnalyticsAPI.setFlushInterval(context, flushInterval);
    }

    public  void setDisableActivityViewScreenEvent(Context context, boolean disableActivityViewScreenEvent) {
        XYAnalyticsAPI.setDisableActivityViewScreenEvent(context, disableActivityViewScreenEvent);
    }

    public  void setDisableAppOpenAndEndEvent(Context context, boolean disableAppOpenAndEndEvent) {
        XYAnalyticsAPI.setDisableAppOpenAndEndEvent(context, disableAppOpenAndEndEvent);
    }

    public void timeEvent(String eventName) {
        getXYAnalyticsAPI().timeEvent(eventName);
    }

    public void trackMap(String eventName, Map<String, Object> properties) {
        getXYAnalyticsAPI().trackMap(eventName, properties);
    }

    public void track(String eventName) {
        getXYAnalyticsAPI().track(eventName);
    }

    /**
     * Parses jsonStr and tracks the resulting object. A parse failure, a null string, or the
     * IllegalStateException raised before init is printed and swallowed, so unlike track and
     * trackMap this method does not pass exceptions to the caller.
     */
    public void trackJson(String eventName, String jsonStr){
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            getXYAnalyticsAPI().track(eventName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Each interface method below forwards to its helper, which maps the arguments to properties
     * and calls trackMap back on this singleton.
     */
    @Override
    public void clickSearch(int searchType, String searchContent) {
        if(mAdvertisementAndSearch != null){
            mAdvertisementAndSearch.clickSearch(searchType, searchContent);
        }
    }

    @Override
    public void showAds(String adslistIds, String adsPosition) {
        if(mAdvertisementAndSearch != null){
            mAdvertisementAndSearch.showAds(adslistIds, adsPosition);
        }
    }

    @Override
    public void clickAds(String adsId, String adsPosition) {
        if(mAdvertisementAndSearch != null){
            mAdvertisementAndSearch.clickAds(adsId, adsPosition);
        }
    }

    @Override
    public void conmuseSplitScreen(String contentId, int pageNum, String consumeTime, int docType) {
        if(mAppStatus != null){
            mAppStatus.conmuseSplitScreen(contentId, pageNum, consumeTime, docType);
        }
    }

    @Override
    public void consumePage(String pageName, String id, int docType) {
        if(mAppStatus != null){
            mAppStatus.consumePage(pageName, id, docType);
        }
    }

    /**
     * These overloads pass docType 0, which the helper treats as unset and leaves out of the
     * properties; the one-argument form also sends a null content id.
     */
    public void consumePage(String pageName, String id) {
        if(mAppStatus != null){
            mAppStatus.consumePage(pageName, id, 0);
        }
    }
    public void consumePage(String pageName) {
        if(mAppStatus != null){
            mAppStatus.consumePage(pageName, null, 0);
        }
    }

    /**
     * Empty: nothing is reported, and it does not reach the helper, whose screenClick is empty as
     * well.
     */
    @Override
    public void screenClick(String userId, String deviceId, String currentPageName, String navigationName, String channelName, String projectName, long contentId, String componentId) {

    }

    @Override
    public void showNews(String newsListIds, String cloumnId) {
        if(mNews != null){
            mNews.showNews(newsListIds, cloumnId);
        }
    }

    @Override
    public void clickNews(String newsId, String cloumnId) {
        if(mNews != null){
            mNews.clickNews(newsId, cloumnId);
        }
    }

    /**
     * Reports the click with a null column id, which is still sent under the column_id key.
     */
    public void  clickNews(String newsId){
        if(mNews != null){
            mNews.clickNews(newsId, null);
        }
    }

    @Override
    public void clickBanner(String newsId, String cloumnId) {
        if(mNews != null){
            mNews.clickBanner(newsId, cloumnId);
        }
    }

    @Override
    public void showNewspaper(String date) {
        if(mNews != null){
            mNews.showNewspaper(date);
        }
    }

    @Override
    public void showVideo(String videoIds) {
        if(mSense != null){
            mSense.showVideo(videoIds);
        }
    }

    @Override
    public void consumeVideo(String videoId, long consumeTime) {
        if(mSense != null){
            mSense.consumeVideo(videoId, consumeTime);
        }
    }

    @Override
    public void showLive(String liveIds) {
        if(mSense != null){
            mSense.showLive(liveIds);
        }
    }

    @Override
    public void consumeLive(String liveId, long consumeTime) {
        if(mSense != null){
            mSense.consumeLive(liveId, consumeTime);
        }
    }

    @Override
    public void clickColumn(String columnId, String columnName) {
        if(mUserBehaviour != null){
            mUserBehaviour.clickColumn(columnId, columnName);
        }
    }

    @Override
    public void userLogin() {
        if(mUserBehaviour != null){
            mUserBehaviour.userLogin();
        }
    }

    @Override
    public void userRegister() {
        if(mUserBehaviour != null){
            mUserBehaviour.userRegister();
        }
    }

    @Override
    public void likeVideo(String newsId, int docType) {
        if(mUserBehaviour != null){
            mUserBehaviour.likeVideo(newsId, docType);
        }
    }

    @Override
    public void comment(String newsId, String content, int docType) {
        if(mUserBehaviour != null){
            mUserBehaviour.comment(newsId, content ,docType);
        }
    }

    @Override
    public void collect(String newsId, int docType) {
        if(mUserBehaviour != null){
            mUserBehaviour.collect(newsId, docType);
        }
    }

    @Override
    public void share(String newsId, String shareChannelId, int docType) {
        if(mUserBehaviour != null){
            mUserBehaviour.share(newsId, shareChannelId, docType);
        }
    }
}
