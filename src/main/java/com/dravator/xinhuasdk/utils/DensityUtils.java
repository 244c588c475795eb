package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕、网络、版本与软键盘的静态工具。
 * <p>
 * Screen sizes come from the resources' display metrics of the given context, so they are the
 * size of the app window (without the navigation bar), as the list cells expect.
 */
public final class DensityUtils {

    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_NONE = "NONE";

    private DensityUtils() {
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px，四舍五入为整数像素。例如 density 为 3.0 时 16dp 得 48px。
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    /**
     * Same as {@link #dp2px(Context, float)}.
     */
    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * dp 转 px，不取整。
     */
    public static float dpToPx(Context context, float dpValue) {
        return dpValue * getDensity(context);
    }

    /**
     * Same as {@link #dpToPx(Context, float)}.
     */
    public static float dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * px 转 dp，不取整。
     */
    public static float pxToDp(Context context, float pxValue) {
        return pxValue / getDensity(context);
    }

    /**
     * 屏幕密度（每 dp 的像素数）。
     */
    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * True when the screen is of the large or xlarge size class, which the statistics report as
     * "pad".
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ---------------------------------------------------------------- network

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // ACCESS_NETWORK_STATE missing: treated as no network.
            return null;
        }
    }

    /**
     * 当前是否有可用的网络连接。
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Same as {@link #isNetworkConnected(Context)}.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 当前连接是否为 WiFi。
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络类型："WIFI"、"2G"、"3G"、"4G"、"5G"，其它移动网络为 "MOBILE"，无网络为 "NONE"。
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * Same as {@link #getNetworkType(Context)}.
     */
    public static String getNetwork(Context context) {
        return getNetworkType(context);
    }

    // ---------------------------------------------------------------- package

    /**
     * 应用版本名（versionName），取不到时为空串。
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Same as {@link #getVersionName(Context)}.
     */
    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    /**
     * Same as {@link #getVersionName(Context)}.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 应用版本号（versionCode），取不到时为 0。
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Suffix for keys of data cached per installed version: "_" followed by the version code. Data
     * stored by an older version is thus not read back after an update.
     */
    public static String getCacheKeySuffix(Context context) {
        return "_" + getVersionCode(context);
    }

    /**
     * 读取 application 节点下的 meta-data 字符串（如 UMENG_CHANNEL），没有时返回 null。
     * A numeric value is returned as its text.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- soft keyboard

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘。A null view is ignored.
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = getInputMethodManager(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same as {@link #hideSoftInput(Context, View)}.
     */
    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * Same as {@link #hideSoftInput(Context, View)}.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * 弹出软键盘，焦点先移到该 view 上。A null view is ignored.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = getInputMethodManager(context);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Same as {@link #showSoftInput(Context, View)}.
     */
    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    /**
     * Same as {@link #showSoftInput(Context, View)}.
     */
    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }
}
