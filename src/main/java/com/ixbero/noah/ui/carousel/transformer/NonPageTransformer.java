package com.ixbero.noah.ui.carousel.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The transformer that changes nothing but the page's x scale (0.999), which keeps the page in a
 * layer of its own while the others are transformed.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
