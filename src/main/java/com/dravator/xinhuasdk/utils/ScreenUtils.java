/*
 * Passes dp-to-pixel conversion and screen width straight to DensityUtils, adding no logic of its
 * own.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算，算法同 {@link DensityUtils}。
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
