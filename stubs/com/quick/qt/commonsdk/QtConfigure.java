// Stand-in for the QuickTracking SDK (com.quick.qt.commonsdk.QtConfigure, not served): keeps the settings and
// marks the SDK pre-initialized / initialized, after which QtTrackAgent records events in memory.
package com.quick.qt.commonsdk;

import android.content.Context;

import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.timeevent.BGDurationMode;

public class QtConfigure {

    private static int eventTimeInterval;
    private static BGDurationMode eventTimeBgMode = BGDurationMode.Automatic;
    private static String customDomain;
    private static String standbyDomain;
    private static boolean logEnabled;
    private static boolean sdkMonitor;
    private static boolean preInitialized;
    private static String appKey;
    private static String channel;

    private QtConfigure() {
    }

    public static void resetStorePath() {
        QtTrackAgent.clearStore();
    }

    public static void setEventTimeInterval(int intervalMs) {
        eventTimeInterval = intervalMs;
    }

    public static void setEventTimeBgMode(BGDurationMode mode) {
        eventTimeBgMode = mode;
    }

    /**
     * Only keeps the two domains, which nothing here reads; the real SDK uploads its data to them.
     */
    public static void setCustomDomain(String domain, String standby) {
        customDomain = domain;
        standbyDomain = standby;
    }

    /**
     * Only keeps the flag; this stub writes no log either way, unlike the real SDK.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void enableSDKMonitor(boolean enabled) {
        sdkMonitor = enabled;
    }

    public static synchronized void preInit(Context context, String key, String channelName) {
        if (context == null || key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("context and app key are required");
        }
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    /**
     * @param deviceType 1 phone, 2 box
     * @param pushSecret unused here
     */
    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        if (!preInitialized) {
            throw new IllegalStateException("QtConfigure.preInit must be called before init");
        }
        appKey = key;
        channel = channelName;
        QtTrackAgent.start(context, key, channelName);
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getEventTimeInterval() {
        return eventTimeInterval;
    }
}
