/*
 * Keeps the beauty-filter switch and seven slider values in app preferences through
 * PreferenceUtils, one key per setting, so each getter reads back what its matching setter last
 * wrote.
 */
package com.prirovel.push.utils;

import android.content.Context;

import com.dravator.xinhuasdk.utils.PreferenceUtils;

public class BeautySettings {

    public static boolean isBeautyOn(Context context) {
        // Reads as off until setBeautyOn has stored a value.
        return PreferenceUtils.getBoolean(context, "beauty_on", false);
    }

    public static void setBeautyOn(Context context, boolean beautyOn) {
        PreferenceUtils.putBoolean(context, "beauty_on", beautyOn);
    }

    // 美白
    public static int getWhite(Context context) {
        // Each int getter returns 0 when its key has never been written; the stored number is
        // whatever progress the caller passed, and nothing here checks its range.
        return PreferenceUtils.getInt(context, "white", 0);
    }

    public static void setWhite(Context context, int progress) {
        // Each getter and its setter must use the same key string, or the saved value will not be
        // found on the next read.
        PreferenceUtils.putInt(context, "white", progress);
    }

    // 磨皮
    public static int getBuffing(Context context) {
        return PreferenceUtils.getInt(context, "buffing", 0);
    }

    public static void setBuffing(Context context, int progress) {
        PreferenceUtils.putInt(context, "buffing", progress);
    }

    // 红润
    public static int getRuddy(Context context) {
        return PreferenceUtils.getInt(context, "ruddy", 0);
    }

    public static void setRuddy(Context context, int progress) {
        PreferenceUtils.putInt(context, "ruddy", progress);
    }

    // 腮红
    public static int getCheekPink(Context context) {
        return PreferenceUtils.getInt(context, "cheek_pink", 0);
    }

    public static void setCheekPink(Context context, int progress) {
        PreferenceUtils.putInt(context, "cheek_pink", progress);
    }

    // 瘦脸
    public static int getSlimFace(Context context) {
        return PreferenceUtils.getInt(context, "slim_face", 0);
    }

    public static void setSlimFace(Context context, int progress) {
        PreferenceUtils.putInt(context, "slim_face", progress);
    }

    // 大眼
    public static int getBigEye(Context context) {
        return PreferenceUtils.getInt(context, "big_eye", 0);
    }

    public static void setBigEye(Context context, int progress) {
        PreferenceUtils.putInt(context, "big_eye", progress);
    }

    // 收缩脸型
    public static int getShortenFace(Context context) {
        return PreferenceUtils.getInt(context, "shorten_face", 0);
    }

    public static void setShortenFace(Context context, int progress) {
        PreferenceUtils.putInt(context, "shorten_face", progress);
    }
}
