package com.dravator.xinhuasdk.util;

import android.util.Log;

/**
 * 调试日志。
 */
public final class HLog {

    private static final String TAG = "HLog";

    private HLog() {
    }

    /**
     * Writes the message to logcat at debug level.
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
