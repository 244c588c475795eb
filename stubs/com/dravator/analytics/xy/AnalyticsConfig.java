// Stand-in for com.dravator.analytics.xy.AnalyticsConfig of the "xy" analytics SDK (not served): keeps the
// channel the app reports under.
package com.dravator.analytics.xy;

import android.content.Context;

public class AnalyticsConfig {

    private static AnalyticsConfig instance;
    private String channel;

    private AnalyticsConfig() {
    }

    public static synchronized AnalyticsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsConfig();
        }
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
