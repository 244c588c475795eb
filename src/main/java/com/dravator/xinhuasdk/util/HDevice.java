package com.dravator.xinhuasdk.util;

import android.content.Context;
import android.view.View;

import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 设备信息（旧版接口）：屏幕、网络、软键盘，算法同 {@link DensityUtils}。
 */
public final class HDevice {

    private HDevice() {
    }

    /**
     * dp 转 px，不取整。Note the argument order: the value comes first.
     */
    public static float dp2px(float dpValue, Context context) {
        return DensityUtils.dpToPx(context, dpValue);
    }

    public static float getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static float getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    public static boolean isTablet(Context context) {
        return DensityUtils.isTablet(context);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE".
     */
    public static String getCurrentNetType(Context context) {
        return DensityUtils.getNetworkType(context);
    }

    public static boolean hasInternet(Context context) {
        return DensityUtils.isNetworkConnected(context);
    }

    /**
     * True when the current connection is WiFi.
     */
    public static boolean isWifiOpen(Context context) {
        return DensityUtils.isWifiConnected(context);
    }

    /**
     * 隐藏软键盘。A null view is ignored.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            DensityUtils.hideSoftInput(view.getContext(), view);
        }
    }

    /**
     * 弹出软键盘。A null view is ignored.
     */
    public static void showSoftKeyboard(View view) {
        if (view != null) {
            DensityUtils.showSoftInput(view.getContext(), view);
        }
    }
}
