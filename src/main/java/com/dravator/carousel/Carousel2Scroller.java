/*
 * Provides a Scroller whose startScroll calls always run for mDuration, which defaults to 1000 ms,
 * so setDuration alone sets the speed of a pager's page-change animation.
 */
package com.dravator.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class Carousel2Scroller extends Scroller {

    public Carousel2Scroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int mDuration) {
        // The mDuration parameter shadows the field, so this.mDuration selects the field and any
        // caller-supplied duration is dropped.
        super.startScroll(startX, startY, dx, dy, this.mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    private int mDuration = 1000; // 默认滚动时长

    /**
     * 设置滚动时长
     *
     */
    public void setDuration(int time) {
        mDuration = time;
    }
}
