/*
 * Forwards messages to android.util.Log at the matching level. log and debug both write at debug
 * level, and String.valueOf logs a null message as "null" instead of failing.
 */
package com.zalbera.jjrb.utils;

import android.util.Log;

/**
 * The app's log, under the caller's tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
