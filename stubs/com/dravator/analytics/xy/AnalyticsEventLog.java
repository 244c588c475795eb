// Stand-in for the in-memory event queue of the "xy" analytics SDK (com.dravator.analytics.xy), which is not
// served by any registry. Events are kept in memory in the order they were recorded; nothing is sent.
package com.dravator.analytics.xy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsEventLog {

    /** One recorded event: its name, its properties (super properties merged in) and when it was recorded. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;
        public final long time;

        Event(String name, Map<String, Object> properties, long time) {
            this.name = name;
            this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
            this.time = time;
        }

        @Override
        public String toString() {
            return name + properties;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private AnalyticsEventLog() {
    }

    static synchronized void add(String name, Map<String, Object> properties) {
        EVENTS.add(new Event(name, properties, System.currentTimeMillis()));
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> events() {
        return new ArrayList<>(EVENTS);
    }

    /** The events recorded so far under one name. */
    public static synchronized List<Event> events(String name) {
        List<Event> out = new ArrayList<>();
        for (Event e : EVENTS) {
            if (e.name.equals(name)) {
                out.add(e);
            }
        }
        return out;
    }

    public static synchronized void clear() {
        EVENTS.clear();
    }
}
