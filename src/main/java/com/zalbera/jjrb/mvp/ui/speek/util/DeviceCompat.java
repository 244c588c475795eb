package com.zalbera.jjrb.mvp.ui.speek.util;

import android.os.Build;

/**
 * Platform-version checks of the speech playback service.
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    /** Android 5.0 (Lollipop) or later. */
    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Android 11 (R) or later. */
    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** HandlerThread.quitSafely exists from Android 4.3 (API 18). */
    public static boolean supportsQuitSafely() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
