/*
 * A RecyclerView whose touch handling can be switched off at runtime: while the scrollable flag is
 * false, both touch interception and touch handling return false before RecyclerView sees the
 * event, so dragging neither scrolls the list nor consumes the gesture.
 */
package com.dravator.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * carousel scrollable recyclerView, support intercept scroll or not
 */
public class ScrollableRecyclerView extends RecyclerView {
    public ScrollableRecyclerView(Context context) {
        super(context);
    }

    public ScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true, so the list behaves as a plain RecyclerView until setScrollable(false) is
     * called; the flag is read on every touch event, so a change takes effect on the next one.
     */
    private boolean scrollable = true;

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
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
