package com.zalbera.jjrb.app.util;

import android.app.Application;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * The Application for code that is handed no Context.
 */
public class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The running Application; available from attachBaseContext on.
     */
    public static Application getApp() {
        Application app = HBaseApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("The Application has not been attached yet");
        }
        return app;
    }
}
