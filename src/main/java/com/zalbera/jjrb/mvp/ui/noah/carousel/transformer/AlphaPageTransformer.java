/*
 * Fades ViewPager2 pages by their distance from the centred page. It first runs the wrapped
 * transformer through BasePageTransformer, then sets alpha. Alpha falls linearly from 1 at
 * position 0 to the configured alpha at position ±1, and stays at that alpha for any page farther
 * away.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class AlphaPageTransformer extends BasePageTransformer {

    /**
     * Opacity for pages one or more slots away. The no-argument constructor keeps DEFAULT_ALPHA
     * together with the inherited identity transformer.
     */
    private float alpha = DEFAULT_ALPHA;

    public AlphaPageTransformer() {
    }

    public AlphaPageTransformer(float alpha) {
        this(alpha, IdentityPageTransformer.IDENTITY);
    }

    public AlphaPageTransformer(ViewPager2.PageTransformer pageTransformer) {
        this(DEFAULT_ALPHA, pageTransformer);
    }

    /**
     * A null pageTransformer is accepted, because the base transformPage skips the chained call
     * when it is null.
     */
    public AlphaPageTransformer(float alpha, ViewPager2.PageTransformer pageTransformer) {
        this.alpha = alpha;
        this.pageTransformer = pageTransformer;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformView(View view, float position) {
        view.setScaleX(0.999f);//hack
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(alpha);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Both branches compute alpha + (1 - alpha) * (1 - |position|). With alpha 0.5 and
                // position -0.25 this gives 0.5 + 0.5 * 0.75 = 0.875; position 0.5 gives 0.75.
                float factor = alpha + (1 - alpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                float factor = alpha + (1 - alpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else { // (1,+Infinity]
            view.setAlpha(alpha);
        }

    }

}
