/*
 * Sets a view's width and height together from one given dimension and a width-to-height ratio,
 * editing the view's existing layout params in place.
 */
package com.ixbero.noah.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * desc: This is NoahViewSizeUtils
 */
public class NoahViewSizeUtils {
    /**
     * 指定View的宽度计算高度
     *
     * @param imageView
     * @param width
     * @param scale
     */
    public static void viewWidthCalculateHeight(View imageView, int width, double scale) {
        // A non-positive size or ratio leaves the view unchanged; the view must already have
        // layout params, or getLayoutParams returns null.
        if (imageView == null || scale <= 0 || width <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        // For example, width 300 at scale 1.5 gives height 200.
        layoutParams.height = (int) Math.round(width / scale);

    }

    /**
     * 指定View的高度计算宽度
     *
     * @param imageView
     * @param height
     * @param scale
     */
    public static void viewHeightCalculateWidth(View imageView, int height, double scale) {
        if (imageView == null || scale <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        // For example, height 200 at scale 1.5 gives width 300.
        layoutParams.width = (int) Math.round(height * scale);
    }
}
