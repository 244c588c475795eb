package com.zalbera.jjrb.app.util;

import android.os.SystemClock;

/**
 * Guards click handlers against double taps.
 */
public class ClickUtils {
    /**
     * Clicks closer together than this are taken as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private ClickUtils() {
    }

    /**
     * True when this click may be handled: the last handled click is at least 500 ms ago. A true
     * answer starts the next interval; a false one leaves it as it is.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
