package com.dravator.xinhuasdk.utils;

import android.os.Build;

/**
 * Which vendor's system the app runs on.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * True on Huawei and Honor devices (by manufacturer or brand).
     */
    public static boolean isHuawei() {
        return isOneOf(Build.MANUFACTURER) || isOneOf(Build.BRAND);
    }

    private static boolean isOneOf(String name) {
        return name != null && ("huawei".equalsIgnoreCase(name) || "honor".equalsIgnoreCase(name));
    }
}
