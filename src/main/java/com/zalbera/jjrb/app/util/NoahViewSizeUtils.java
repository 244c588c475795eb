package com.zalbera.jjrb.app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view to a width/height ratio from one known side.
 */
public class NoahViewSizeUtils {

    /**
     * @param view    需要改变宽高的View
     * @param measure 已知宽/高
     * @param proWidthHeight 即 宽/高
     * @param mode 已知 1:宽 / 2:高
     */
    private static void viewCalculateValue(View view, int measure, double proWidthHeight, int mode) {
        // A null view, a non-positive size or ratio, or a mode other than 1 or 2 leaves the layout
        // params untouched. The view must already have layout params, or the writes below throw.
        if (view != null && proWidthHeight > 0 && measure > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (mode == 1) {
                // ++已知宽++
                // 宽/高
                layoutParams.width = measure;
                // Width 300 with ratio 1.5 gives height 200; the result is rounded to the nearest
                // pixel.
                layoutParams.height = (int) Math.round(measure / proWidthHeight);
            } else if (mode == 2) {
                // ++已知高++
                // （宽/高）* 高
                layoutParams.height = measure;
                // Height 200 with ratio 1.5 gives width 300.
                layoutParams.width = (int) Math.round(proWidthHeight * measure);
            }
        }
    }

    /**
     * 已知 高 通过高和 宽/高 的比算出宽
     * （宽/高）* 高
     *
     * @param view 需要改变宽高的View
     * @param measure 已知 高
     * @param proWidthHeight 即 宽/高
     */
    public static void viewHeightCalculateWidth(View view, int measure, double proWidthHeight) {
        viewCalculateValue(view, measure, proWidthHeight, 2);
    }

    /**
     * 已知 宽 通过宽和 宽/高 的比算出高
     * 宽/（宽/高）
     *
     * @param view 需要改变宽高的View
     * @param measure        宽
     * @param proWidthHeight 即 宽/高
     */
    public static void viewWidthCalculateHeight(View view, int measure, double proWidthHeight) {
        viewCalculateValue(view, measure, proWidthHeight, 1);
    }

}
