/*
 * Turns the stock horizontal pager into one that pages up and down. The page transformer cancels
 * each page's horizontal slide and adds an equal vertical one. Touch events have their coordinates
 * remapped so that a vertical drag reaches the pager as a horizontal one. The scrollable flag
 * gates both touch paths.
 */
package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: each page is moved back by its horizontal offset and down by
 * its vertical one, and touches have x and y swapped before the pager sees them.
 */
public class VerticalViewPager extends ViewPager {
    private boolean scrollable = true;

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page away from the centre are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // At position 0.5 on a 1080x1920 page, translationX is -540, which cancels the
                // pager's half-page shift, and translationY is 960, half a page down.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0, and the division below would be undefined, so the event
        // passes through unchanged.
        if (width == 0 || height == 0) {
            return ev;
        }
        // With width 1000, height 2000 and a touch at (250, 1500), the new point is (0.75*1000,
        // 0.25*2000) = (750, 500).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the event for the children: (750, 500) maps back to (250, 1500).
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When not scrollable, the event is never handed to the pager.
        return scrollable && super.onTouchEvent(swapXY(ev));
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
