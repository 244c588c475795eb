// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the recognition logs (105: a recognition,
// 106: a failure) it uploads to Baidu; kept in memory here.
package com.baidu.duersdk.voice.statistics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class VoiceStatisticsUtil {

    private static final List<String> LOGS = new ArrayList<>();

    private VoiceStatisticsUtil() {
    }

    public static synchronized void uploadLog105(Context context, JSONObject content) {
        LOGS.add("105 " + content);
    }

    public static synchronized void uploadLog106(Context context, JSONObject content) {
        LOGS.add("106 " + content);
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(LOGS);
    }
}
