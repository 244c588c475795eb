/*
 * Writes debug logs under one tag, but only while enabled is true; null or empty messages are
 * dropped.
 */
package com.prirovel.push.utils;

import android.text.TextUtils;
import android.util.Log;

public class PushLog {
    public static boolean enabled = false;
    public final static String LOG_TAG = "PUSH_LOG";

    public static void debug(String msg) {
        if (!TextUtils.isEmpty(msg) && enabled) {
            Log.d(LOG_TAG, msg);
        }
    }
}
