package com.zalbera.jjrb.app.util;

import android.content.Context;

/**
 * The app's id at the news server: the clientApp of every request (JBaseCommParam, InitParam).
 */
public class AppIdUtils {
    private static final String APP_ID = "104";

    private AppIdUtils() {
    }

    public static String getAppId(Context context) {
        return APP_ID;
    }
}
