// Stand-in for the Gulfstream analytics SDK (jetyun.gulfstream.android.sdk.Gulfstream), which no registry serves.
// It keeps the recorded events in memory (with their segmentation and count) and the activity start/stop
// sessions; nothing is sent to the server set by init().
package jetyun.gulfstream.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one shared instance whose methods all lock on it: init() keeps the application context (or
 * the given one when that is null), recordEvent() refuses calls before init, empty keys and counts
 * below 1, onStop() never takes the activity count below zero, and getEvents() hands out a copy.
 */
public class Gulfstream {

    /** One recorded event. */
    public static final class Event {
        public final String key;
        public final Map<String, String> segmentation;
        public final int count;

        Event(String key, Map<String, String> segmentation, int count) {
            this.key = key;
            this.segmentation = Collections.unmodifiableMap(new LinkedHashMap<>(segmentation));
            this.count = count;
        }

        @Override
        public String toString() {
            return key + segmentation + "x" + count;
        }
    }

    private static final Gulfstream INSTANCE = new Gulfstream();

    private final List<Event> events = new ArrayList<>();
    private Context context;
    private String serverUrl;
    private String appKey;
    private int activityCount;

    public static Gulfstream sharedInstance() {
        return INSTANCE;
    }

    public synchronized Gulfstream init(Context context, String serverUrl, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        return this;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count) {
        if (!isInitialized()) {
            throw new IllegalStateException("Gulfstream.sharedInstance().init must be called before recordEvent");
        }
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("Valid Gulfstream event key is required");
        }
        if (count < 1) {
            throw new IllegalArgumentException("Gulfstream event count should be greater than zero");
        }
        events.add(new Event(key, segmentation == null ? Collections.<String, String>emptyMap() : segmentation, count));
    }

    public synchronized void onStart(Activity activity) {
        activityCount++;
    }

    public synchronized void onStop() {
        if (activityCount > 0) {
            activityCount--;
        }
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
