/*
 * A ViewPager whose drag paging can be switched off: while the scrollable flag is false, touch
 * events are neither intercepted nor handled, so dragging no longer changes pages.
 */
package com.dravator.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * carousel scrollable viewPager, support intercept scroll or not
 */
public class ScrollableViewPager extends ViewPager {
    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown during ViewPager's interception is caught and logged,
        // and false is returned so the event is passed on to the children rather than crashing.
        try {
            return scrollable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 捕获异常，不拦截事件
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollable && super.onTouchEvent(e);
    }

    public void setScrollable(boolean canScrollHorizontal) {
        this.scrollable = canScrollHorizontal;
    }
}
