/*
 * Lets a subclass layer its effect on top of another ViewPager2 transformer. transformPage runs
 * the wrapped transformer first and the subclass's transformView second, so the subclass wins on
 * any view property both of them set.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    public static final float DEFAULT_ALPHA = 0.5f;

    /**
     * Starts as the shared identity instance, and subclass constructors may replace it. A null
     * value skips the chained step.
     */
    protected ViewPager2.PageTransformer pageTransformer = IdentityPageTransformer.IDENTITY;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        if (pageTransformer != null)
            pageTransformer.transformPage(view, position);
        transformView(view, position);
    }

    protected abstract void transformView(View view, float position);
}
