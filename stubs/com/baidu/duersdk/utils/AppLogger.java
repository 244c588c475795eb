// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): its log helper, writing to android.util.Log.
package com.baidu.duersdk.utils;

import android.util.Log;

public final class AppLogger {

    private AppLogger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
