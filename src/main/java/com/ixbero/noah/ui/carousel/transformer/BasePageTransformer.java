package com.ixbero.noah.ui.carousel.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Runs the wrapped transformer first, then the subclass's pageTransform, so a property set by both
 * keeps the subclass's value.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View view, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }

    protected abstract void pageTransform(View view, float position);
}
