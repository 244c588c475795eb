// Stand-in for com.dravator.analytics.xy.XYAnalyticsAPI of the "xy" analytics SDK (not served). One instance
// per prefix; track calls are recorded in memory (AnalyticsEventLog) with the registered super properties and,
// for an event started with timeEvent(), its duration in ms under "event_duration". Nothing is sent.
package com.dravator.analytics.xy;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class XYAnalyticsAPI {

    private static final Map<String, XYAnalyticsAPI> INSTANCES = new HashMap<>();
    private static long flushInterval = 30 * 1000;
    private static boolean disableActivityViewScreenEvent;
    private static boolean disableAppOpenAndEndEvent;

    private final String prefix;
    private final Map<String, Object> superProperties = new LinkedHashMap<>();
    private final Map<String, Long> timers = new HashMap<>();
    private boolean log;

    private XYAnalyticsAPI(String prefix) {
        this.prefix = prefix;
    }

    public static synchronized XYAnalyticsAPI getInstance(Context context, String prefix) {
        XYAnalyticsAPI api = INSTANCES.get(prefix);
        if (api == null) {
            api = new XYAnalyticsAPI(prefix);
            INSTANCES.put(prefix, api);
        }
        return api;
    }

    public static void setFlushInterval(Context context, long interval) {
        flushInterval = interval;
    }

    public static void setDisableActivityViewScreenEvent(Context context, boolean disable) {
        disableActivityViewScreenEvent = disable;
    }

    public static void setDisableAppOpenAndEndEvent(Context context, boolean disable) {
        disableAppOpenAndEndEvent = disable;
    }

    public static long getFlushInterval() {
        return flushInterval;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    public synchronized void registerSuperPropertiesMap(Map<String, Object> map) {
        superProperties.putAll(map);
    }

    public synchronized void unregisterSuperProperty(String key) {
        superProperties.remove(key);
    }

    public synchronized void timeEvent(String eventName) {
        timers.put(eventName, System.currentTimeMillis());
    }

    public void track(String eventName) {
        trackMap(eventName, null);
    }

    public void track(String eventName, JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }
        trackMap(eventName, map);
    }

    public synchronized void trackMap(String eventName, Map<String, Object> properties) {
        Map<String, Object> event = new LinkedHashMap<>(superProperties);
        event.put("prefix", prefix);
        if (properties != null) {
            event.putAll(properties);
        }
        Long start = timers.remove(eventName);
        if (start != null) {
            event.put("event_duration", System.currentTimeMillis() - start);
        }
        AnalyticsEventLog.add(eventName, event);
        if (log) {
            android.util.Log.d("XYAnalyticsAPI", eventName + " " + event);
        }
    }
}
