package com.ixbero.noah.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes an image view from a width and a height-to-width scale: width 300 with scale 0.75 gives
 * height 225. A missing view or layout params, or a width or scale that is not positive, leaves the
 * view unchanged.
 */
public class ImageSizeUtils {

    public static void setSizeByWidthAndScale(View view, int width, double scale) {
        if (view == null || width <= 0 || scale <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height = (int) Math.round(width * scale);
        view.setLayoutParams(layoutParams);
    }

    public static void setImageSize(View view, int width, double scale) {
        setSizeByWidthAndScale(view, width, scale);
    }
}
