// Stand-in for com.dravator.analytics.xy.AnalyticsSdk, the client of the "xy" analytics SDK (not served).
// It records every event in memory (AnalyticsEventLog) with the app key, channel, user and properties set
// on it; a timed event started with timeEvent() gets its duration in ms under "event_duration" when it is
// recorded. Nothing leaves the device.
package com.dravator.analytics.xy;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsSdk {

    private static long sessionInterval = 30 * 1000;
    private static boolean crashReport;
    private static boolean sessionTracking;

    private final Context context;
    private final String appKey;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, Long> timers = new HashMap<>();
    private boolean debug;
    private String userId;
    private String accountName;
    private String subChannel;

    private AnalyticsSdk(Context context, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
    }

    public static AnalyticsSdk create(Context context, String appKey) {
        return new AnalyticsSdk(context, appKey);
    }

    public static void setSessionInterval(Context context, long interval) {
        sessionInterval = interval;
    }

    public static void setCrashReport(Context context, boolean enabled) {
        crashReport = enabled;
    }

    public static void setSessionTracking(Context context, boolean enabled) {
        sessionTracking = enabled;
    }

    public static long getSessionInterval() {
        return sessionInterval;
    }

    public static boolean isCrashReport() {
        return crashReport;
    }

    public static boolean isSessionTracking() {
        return sessionTracking;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void setProperties(Map<String, Object> map) {
        properties.putAll(map);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public synchronized void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccountName() {
        return accountName;
    }

    /** Starts the clock of a timed event; the next record of that event carries its duration. */
    public synchronized void timeEvent(String eventId) {
        timers.put(eventId, System.currentTimeMillis());
    }

    public void recordJson(String eventId, JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        recordMap(eventId, map);
    }

    public synchronized void recordMap(String eventId, Map<String, Object> map) {
        Map<String, Object> event = new LinkedHashMap<>(properties);
        event.put("app_key", appKey);
        event.put("channel", AnalyticsConfig.getInstance(context).getChannel());
        if (subChannel != null) {
            event.put("sub_channel", subChannel);
        }
        if (userId != null) {
            event.put("user_id", userId);
        }
        if (accountName != null) {
            event.put("account_name", accountName);
        }
        if (map != null) {
            event.putAll(map);
        }
        Long start = timers.remove(eventId);
        if (start != null) {
            event.put("event_duration", System.currentTimeMillis() - start);
        }
        AnalyticsEventLog.add(eventId, event);
        if (debug) {
            android.util.Log.d("AnalyticsSdk", eventId + " " + event);
        }
    }
}
