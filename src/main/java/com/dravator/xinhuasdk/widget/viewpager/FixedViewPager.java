package com.dravator.xinhuasdk.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @类描述: 修复ViewPager多指触控崩溃的ViewPager。
 * With zoomable children (photo views) or a second finger lifting while paging, ViewPager can
 * look up a pointer index that is already gone and throw IllegalArgumentException
 * ("pointerIndex out of range"). That event is dropped here instead of crashing the app.
 * Paging can also be switched off with {@link #setScrollable(boolean)}.
 */
public class FixedViewPager extends ViewPager {

    private boolean scrollable = true;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops swiping between pages; setCurrentItem still works.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
