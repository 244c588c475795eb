package com.zalbera.jjrb.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * Facts about the device and the app that the requests send (headers X-DEVICE-NUM, X-INFO), and
 * the app's folder names.
 */
public final class AppConstants {

    /** The folder of saved pictures. */
    public static final String IMAGE_DIR = "images";

    /** The device's id (ANDROID_ID). */
    public static String deviceNum = "";
    /** The app market the app came from. */
    public static String market = "";
    /** "width*height" in pixels. */
    public static String screenSize = "";

    static {
        Context context = HBaseApplication.getInstance();
        if (context != null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceNum = id == null ? "" : id;
            String channel = mobile.xinhuamm.common.util.PackageUtil.getMataValue(context, "UMENG_CHANNEL");
            market = channel == null ? "" : channel;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenSize = dm.widthPixels + "*" + dm.heightPixels;
        }
    }

    private AppConstants() {
    }
}
