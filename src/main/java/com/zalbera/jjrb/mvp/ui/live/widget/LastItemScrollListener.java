/*
 * Tracks the last fully visible item position as the list scrolls and, whenever the scroll state
 * changes, reports to onBottomStateChanged whether the list is resting at its end.
 * onScrollStateChanged only reads lastVisiblePosition as the latest onScrolled call left it, so
 * the position reported reflects the last scroll before the state change.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LastItemScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Per-span positions for staggered grids, allocated once on the first scroll and reused on
     * every later call.
     */
    private int[] lastPositions;

    /**
     * Starts at 0 and is overwritten on each scroll; it can be -1 (RecyclerView.NO_POSITION) when
     * no item is completely visible.
     */
    private int lastVisiblePosition;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:

                // Only a resting list with children can be at the bottom; e.g. with 20 items and
                // last fully visible position 19, 19 >= 19 reports true, while 18 reports false.
                if (childCount > 0) {
                    if (lastVisiblePosition >= itemCount - 1) {
                        onBottomStateChanged(true);
                    } else {
                        onBottomStateChanged(false);
                    }
                } else {
                    onBottomStateChanged(false);
                }
                break;
            // Any movement, by finger or fling, clears the bottom state until the list rests
            // again.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                onBottomStateChanged(false);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                onBottomStateChanged(false);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (lastPositions == null) {
                lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisiblePosition = findMaxValue(lastPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else {
            // Layout managers other than these three fail on the first scroll.
            throw new RuntimeException("Unsupported LayoutManager.");
        }
    }

    /**
     * Returns the largest entry, e.g. spans reporting [5, 7, 6] give 7; the array must hold at
     * least one element because index 0 is read unconditionally.
     */
    private int findMaxValue(int[] value) {
        int max = value[0];
        for (int i = 1; i < value.length; i++) {
            if (value[i] > max) {
                max = value[i];
            }
        }
        return max;
    }


    // Hook for subclasses: told whether the list has come to rest at its last item.
    public void onBottomStateChanged(boolean isBottom) {

    }
}
