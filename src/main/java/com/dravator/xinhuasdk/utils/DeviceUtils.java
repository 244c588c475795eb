/*
 * Static shortcuts that each pass their arguments straight to the matching DensityUtils method, so
 * every result, default and null case is the one DensityUtils gives.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.view.View;

/**
 * 设备信息：屏幕、网络、版本、软键盘，算法同 {@link DensityUtils}。
 */
public final class DeviceUtils {

    /**
     * Private so the class is never instantiated.
     */
    private DeviceUtils() {
    }

    /**
     * dp 转 px，不取整。
     */
    public static float dpToPixel(Context context, float dpValue) {
        // Unrounded: with density 2.625, 10dp gives 26.25.
        return DensityUtils.dpToPx(context, dpValue);
    }

    /**
     * dp 转 px，四舍五入。
     */
    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before truncating, so 10dp at density 2.625 gives 26 (26.75 cut down).
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return DensityUtils.isNetworkConnected(context);
    }

    /**
     * True when the current connection is WiFi.
     */
    public static boolean isWifiOpen(Context context) {
        return DensityUtils.isWifiConnected(context);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE", see
     * {@link DensityUtils#getNetworkType(Context)}.
     */
    public static String getCurrentNetType(Context context) {
        // Ethernet also reports "WIFI", and a connected network that is neither WiFi, Ethernet nor
        // mobile reports "MOBILE".
        return DensityUtils.getNetworkType(context);
    }

    public static String getVersionName(Context context) {
        return DensityUtils.getVersionName(context);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        DensityUtils.hideSoftInput(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        DensityUtils.showSoftInput(context, view);
    }
}
