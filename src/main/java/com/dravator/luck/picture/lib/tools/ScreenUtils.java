/*
 * Reads the display metrics from the context's resources to give the screen size in pixels and to
 * convert dp to pixels.
 */
package com.dravator.luck.picture.lib.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
