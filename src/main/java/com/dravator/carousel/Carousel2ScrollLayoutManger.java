/*
 * Provides a LinearLayoutManager whose smooth scrolls use a fixed deceleration time. It copies the
 * orientation of an existing LinearLayoutManager, never reverses the layout, and gives each
 * LinearSmoothScroller it starts the configured scrollDuration.
 */
package com.dravator.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class Carousel2ScrollLayoutManger extends LinearLayoutManager {

    private final int scrollDuration;

    public Carousel2ScrollLayoutManger(Context context, LinearLayoutManager layoutManager, final int scrollDuration) {
        super(context, layoutManager.getOrientation(), false);
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return scrollDuration;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
