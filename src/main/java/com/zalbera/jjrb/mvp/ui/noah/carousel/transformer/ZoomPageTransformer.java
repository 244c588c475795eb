/*
 * Scales pages down by their distance from the current page, after running the wrapped
 * transformer. It moves the pivot so each page shrinks toward the edge that faces the current
 * page. Scale goes from 1 at position 0 to the configured scale at ±1, and stays at that scale
 * beyond.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_SCALE = 0.85f;

    private float scale = DEFAULT_SCALE;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float scale) {
        this(scale, IdentityPageTransformer.IDENTITY);
    }

    public ZoomPageTransformer(ViewPager2.PageTransformer pageTransformer) {
        this(DEFAULT_SCALE, pageTransformer);
    }

    public ZoomPageTransformer(float scale, ViewPager2.PageTransformer pageTransformer) {
        this.scale = scale;
        this.pageTransformer = pageTransformer;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformView(View view, float position) {
        int pageWidth = view.getWidth();
        // The pivot is reset to the centre on every call before the branches adjust pivotX.
        // Integer division rounds odd sizes down; for example, height 301 gives 150.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);
        if (position < -1) { // [-Infinity,-1)
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Pages left of the visible range pivot on their right edge, the side facing the
            // current page.
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // With scale 0.85 and position -0.5, the factor is 0.5 * 0.15 + 0.85 = 0.925. The
                // pivot is 0.75 of the width, moving from the centre toward the right edge as the
                // page leaves.
                float scaleFactor = (1 + position) * (1 - scale) + scale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            } else {
                // Mirror of the left case. Position 0.5 also gives 0.925, with the pivot at 0.25
                // of the width, reaching the left edge at position 1.
                float scaleFactor = (1 - position) * (1 - scale) + scale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((0.5f) * (1 - position)));
            }
        } else { // (1,+Infinity]
            // Pages right of the visible range pivot on their left edge, facing the current page.
            view.setPivotX(0);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

    }

}
