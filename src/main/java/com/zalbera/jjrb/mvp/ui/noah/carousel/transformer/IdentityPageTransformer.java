/*
 * Sets an X scale of 0.999 on every page whatever its position. BasePageTransformer and its
 * subclasses use the shared instance as the default wrapped transformer.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Default transformer that leaves the page almost unchanged.
 */
public class IdentityPageTransformer implements ViewPager2.PageTransformer {
    public static final ViewPager2.PageTransformer IDENTITY = new IdentityPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
