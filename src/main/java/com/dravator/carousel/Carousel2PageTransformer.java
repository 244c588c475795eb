package com.dravator.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Scales and fades the side pages: the centre page (position 0) is full size and opaque, a page
 * one position away is drawn at minScale and minAlpha, with a linear change between.
 */
public class Carousel2PageTransformer implements ViewPager2.PageTransformer {
    private float minScale;
    private float minAlpha;
    private final int orientation;

    public Carousel2PageTransformer(float minScale, float minAlpha, int orientation) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
        this.orientation = orientation;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * offset;
        float alpha = 1f - (1f - minAlpha) * offset;
        if (orientation == RecyclerView.VERTICAL) {
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setScaleY(scale);
            page.setScaleX(scale);
        }
        page.setAlpha(alpha);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }
}
