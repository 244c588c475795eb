/*
 * Keeps the current live event's title, id and two colors in static fields shared by the whole
 * process, so any screen can read what a setter last stored. A color of 0 counts as unset, and the
 * color getters then fall back to R.color.lightgray.
 */
package com.dravator.live;

public class LiveInfoCache {
    // 现场标题
    private static String title;
    // 现场ID
    private static long liveId;
    // 主色
    private static int primaryColor;
    // 次色
    private static int secondaryColor;

    /**
     * 获取现场ID
     */
    public static long getLiveId() {
        return liveId;
    }

    /**
     * 获取现场标题
     */
    public static String getTitle() {
        return title;
    }

    /**
     * 获取主色，未设置时返回灰色
     */
    public static int getPrimaryColor() {
        if (primaryColor == 0) {
            return R.color.lightgray;
        } else {
            return primaryColor;
        }
    }

    /**
     * 获取次色，主色未设置时返回灰色
     */
    public static int getSecondaryColor() {
        // The fallback tests primaryColor, not secondaryColor, so with primary 0 and secondary 5
        // this still returns R.color.lightgray.
        if (primaryColor == 0) {
            return R.color.lightgray;
        } else {
            return secondaryColor;
        }
    }

    /**
     * 设置现场标题和ID
     */
    public static void setBasicInfo(String title, long liveId) {
        // Leaves both colors unchanged, so colors from an earlier setFullInfo call stay in effect.
        LiveInfoCache.title = title;
        LiveInfoCache.liveId = liveId;
    }

    /**
     * 设置全部信息
     */
    public static void setFullInfo(String title, long liveId, int primaryColor, int secondaryColor) {
        LiveInfoCache.title = title;
        LiveInfoCache.liveId = liveId;
        LiveInfoCache.primaryColor = primaryColor;
        LiveInfoCache.secondaryColor = secondaryColor;
    }
}
