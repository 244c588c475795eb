/*
 * Static size helpers that forward to DensityUtils, so their results match it exactly.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;

/**
 * 尺寸换算，算法同 {@link DensityUtils}。
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 1.5dp at density 3 gives 4.5, then 5.
        return DensityUtils.dp2px(context, dpValue);
    }

    public static float dpToPx(Context context, float dpValue) {
        return DensityUtils.dpToPx(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
