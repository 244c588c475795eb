/*
 * Fades carousel pages by their offset from the centre: a page at position 0 is fully opaque,
 * opacity falls linearly to the minimum alpha at positions -1 and 1, and it stays at that minimum
 * beyond them.
 */
package com.ixbero.noah.ui.carousel.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public AlphaPageTransformer() {
    }

    /**
     * The minimum alpha is the opacity a page reaches when it is one full page away from the
     * centre; the default is 0.5.
     */
    public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        this.mMinAlpha = minAlpha;
        mPageTransformer = pageTransformer;
    }

    public AlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }

    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position) {
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // Left-side page: with minAlpha 0.5 and position -0.5, the alpha is 0.5 + 0.5 *
                // 0.5 = 0.75.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                // Mirror of the left side: position 0 gives 1, and position 1 gives minAlpha.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(mMinAlpha);
        }
    }
}
