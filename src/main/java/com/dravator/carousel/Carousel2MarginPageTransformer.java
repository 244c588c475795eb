/*
 * Spreads ViewPager2 pages apart by a fixed pixel gap. Each page is shifted along the pager's
 * orientation by margin times its offset from the current page, so neighbours move away from the
 * centre page. Because margin is a plain field, setMargin followed by a requestTransform on the
 * pager changes the gap after the pager is built.
 */
package com.dravator.carousel;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Puts a gap of margin pixels between pages, like ViewPager2's MarginPageTransformer, but the
 * margin can be changed after creation.
 */
public class Carousel2MarginPageTransformer implements ViewPager2.PageTransformer {
    private int margin;

    public Carousel2MarginPageTransformer(int margin) {
        this.margin = margin;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages that are not inside a ViewPager2's RecyclerView are left as they are.
        ViewParent parent = page.getParent();
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        ViewParent pager = parent.getParent();
        if (!(pager instanceof ViewPager2)) {
            return;
        }
        // For example, with a margin of 20, the page to the left (position -1) moves 20 px left
        // and the page to the right moves 20 px right, leaving the centre page unmoved.
        float offset = margin * position;
        // The orientation is read from the pager on each call, so a pager that changes orientation
        // needs no new transformer.
        if (((ViewPager2) pager).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setTranslationX(offset);
        } else {
            page.setTranslationY(offset);
        }
    }

    /**
     * Takes effect on the next transform pass. CarouselView2 calls requestTransform after this to
     * force one.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }
}
