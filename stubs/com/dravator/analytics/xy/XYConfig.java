// Stand-in for com.dravator.analytics.xy.XYConfig of the "xy" analytics SDK (not served): keeps the events
// endpoint; the stand-in sends nothing there.
package com.dravator.analytics.xy;

import android.content.Context;

public class XYConfig {

    private static XYConfig instance;
    private String eventsEndpoint;

    private XYConfig() {
    }

    public static synchronized XYConfig getInstance(Context context) {
        if (instance == null) {
            instance = new XYConfig();
        }
        return instance;
    }

    public void setEventsEndpoint(String eventsEndpoint) {
        this.eventsEndpoint = eventsEndpoint;
    }

    public String getEventsEndpoint() {
        return eventsEndpoint;
    }
}
