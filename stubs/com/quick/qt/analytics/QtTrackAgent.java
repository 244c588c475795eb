// Stand-in for the QuickTracking SDK's QtTrackAgent (com.quick.qt.analytics, not served). Once QtConfigure.init
// has run it records the events in memory: custom events with their properties and page id, page views
// (onPageStart .. onPageEnd, with the page properties and the time on the page), profile sign-in/-off and event
// timers (start/pause/resume/end, reported with the running time on end). Global properties are merged into every
// event. Nothing is sent.
package com.quick.qt.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QtTrackAgent {

    /** One recorded event. */
    public static final class Event {
        public final String code;
        public final String pageId;
        public final Map<String, Object> properties;

        Event(String code, String pageId, Map<String, Object> properties) {
            this.code = code;
            this.pageId = pageId;
            this.properties = Collections.unmodifiableMap(properties);
        }

        @Override
        public String toString() {
            return code + "@" + pageId + properties;
        }
    }

    private static final class Timer {
        final String eventCode;
        final Map<String, Object> properties = new LinkedHashMap<>();
        long elapsed;
        long resumedAt;
        boolean running;

        Timer(String eventCode) {
            this.eventCode = eventCode;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final Map<String, Object> GLOBAL_PROPERTIES = new LinkedHashMap<>();
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();
    private static final Map<String, Map<String, Object>> PAGE_PROPERTIES = new HashMap<>();
    private static final Map<String, Timer> TIMERS = new HashMap<>();
    private static boolean started;
    private static boolean autoEventEnabled = true;
    private static boolean fragmentPageCollection = true;
    private static boolean activityPageCollection = true;
    private static String profileId;

    private QtTrackAgent() {
    }

    /** Called by QtConfigure.init. */
    public static synchronized void start(Context context, String appKey, String channel) {
        // Only sets the started flag; the context, app key and channel are ignored in this stub,
        // whereas the real SDK uses them to set itself up for the app.
        started = true;
    }

    /** Called by QtConfigure.resetStorePath: drops whatever was stored. */
    public static synchronized void clearStore() {
        EVENTS.clear();
        PAGE_STARTS.clear();
        PAGE_PROPERTIES.clear();
        TIMERS.clear();
    }

    public static synchronized void enableFragmentPageCollection(boolean enabled) {
        fragmentPageCollection = enabled;
    }

    public static synchronized void setAutoEventEnabled(boolean enabled) {
        autoEventEnabled = enabled;
    }

    public static synchronized void disableActivityPageCollection() {
        activityPageCollection = false;
    }

    public static synchronized boolean isAutoEventEnabled() {
        return autoEventEnabled;
    }

    public static synchronized boolean isFragmentPageCollection() {
        return fragmentPageCollection;
    }

    public static synchronized void onProfileSignIn(String userId) {
        profileId = userId;
        record("$$_user_signin", null, Collections.<String, Object>singletonMap("_user_id", userId));
    }

    public static synchronized void onProfileSignOff() {
        if (profileId != null) {
            record("$$_user_signoff", null, Collections.<String, Object>singletonMap("_user_id", profileId));
        }
        profileId = null;
    }

    public static synchronized String getProfileId() {
        return profileId;
    }

    public static synchronized void registerGlobalProperties(Context context, Map<String, Object> properties) {
        if (properties != null) {
            GLOBAL_PROPERTIES.putAll(properties);
        }
    }

    public static synchronized void unregisterGlobalProperty(Context context, String key) {
        GLOBAL_PROPERTIES.remove(key);
    }

    public static synchronized void clearGlobalProperties(Context context) {
        GLOBAL_PROPERTIES.clear();
    }

    public static synchronized void onEventObject(Context context, String code, Map<String, Object> properties) {
        onEventObject(context, code, properties, null);
    }

    public static synchronized void onEventObject(Context context, String code, Map<String, Object> properties, String pageId) {
        record(code, pageId, properties);
    }

    public static synchronized void onPageStart(String pageCode) {
        PAGE_STARTS.put(pageCode, SystemClock.elapsedRealtime());
    }

    public static synchronized void setPageProperty(Context context, String pageCode, Map<String, Object> properties) {
        PAGE_PROPERTIES.put(pageCode, properties == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(properties));
    }

    public static synchronized void onPageEnd(String pageCode) {
        Long start = PAGE_STARTS.remove(pageCode);
        if (start == null) {
            return;
        }
        Map<String, Object> properties = PAGE_PROPERTIES.remove(pageCode);
        Map<String, Object> event = properties == null ? new LinkedHashMap<String, Object>() : properties;
        event.put("$$_duration", SystemClock.elapsedRealtime() - start);
        record("$$_page_view", pageCode, event);
    }

    public static synchronized void onKillProcess(Context context) {
        for (String page : new ArrayList<>(PAGE_STARTS.keySet())) {
            onPageEnd(page);
        }
        for (String id : new ArrayList<>(TIMERS.keySet())) {
            eventTimerEnd(id);
        }
    }

    public static synchronized String eventTimerStart(Context context, String eventCode) {
        if (!started) {
            return null;
        }
        String id = UUID.randomUUID().toString();
        Timer timer = new Timer(eventCode);
        timer.resumedAt = SystemClock.elapsedRealtime();
        timer.running = true;
        TIMERS.put(id, timer);
        return id;
    }

    public static synchronized void setTimerProperties(String timerId, Map<String, Object> properties) {
        Timer timer = TIMERS.get(timerId);
        if (timer != null && properties != null) {
            timer.properties.putAll(properties);
        }
    }

    public static synchronized void eventTimerPause(String timerId) {
        Timer timer = TIMERS.get(timerId);
        if (timer != null && timer.running) {
            timer.elapsed += SystemClock.elapsedRealtime() - timer.resumedAt;
            timer.running = false;
        }
    }

    public static synchronized void eventTimerResume(String timerId) {
        Timer timer = TIMERS.get(timerId);
        if (timer != null && !timer.running) {
            timer.resumedAt = SystemClock.elapsedRealtime();
            timer.running = true;
        }
    }

    public static synchronized void eventTimerEnd(String timerId) {
        Timer timer = TIMERS.remove(timerId);
        if (timer == null) {
            return;
        }
        if (timer.running) {
            timer.elapsed += SystemClock.elapsedRealtime() - timer.resumedAt;
        }
        Map<String, Object> event = new LinkedHashMap<>(timer.properties);
        event.put("$$_duration", timer.elapsed);
        record(timer.eventCode, null, event);
    }

    /** Used by the auto-track hooks (ClickTracker, FragmentTracker). */
    public static synchronized void recordAuto(String code, String pageId, Map<String, Object> properties) {
        record(code, pageId, properties);
    }

    private static void record(String code, String pageId, Map<String, Object> properties) {
        if (!started) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>(GLOBAL_PROPERTIES);
        if (properties != null) {
            event.putAll(properties);
        }
        EVENTS.add(new Event(code, pageId, event));
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
