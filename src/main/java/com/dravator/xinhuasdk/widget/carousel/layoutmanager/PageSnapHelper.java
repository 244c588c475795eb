/*
 * Turns a fling on a carousel into a page-by-page move. Rather than letting the list coast,
 * onFling picks one target position and hands it to ScrollHelper.smoothScrollToPosition. The
 * target comes from the fling speed and from the state of a ViewPagerLayoutManager: its offset,
 * orientation, infinite flag and reverse-layout flag. It also reads the RecyclerView and
 * mStartPosition inherited from CenterSnapHelper.
 */
package com.dravator.xinhuasdk.widget.carousel.layoutmanager;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 分页帮助类（翻页效果时使用）
 */
public class PageSnapHelper extends CenterSnapHelper {
    /**
     * Speed above which a fling moves exactly one page past mStartPosition; below it, the target
     * is the start position or the current position.
     */
    private static final int MIN_VELOCITY = 2000;

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // The attached layout manager must be a ViewPagerLayoutManager, because the cast fails for
        // any other type.
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // At either end of a finite carousel the fling is declined with false, so the RecyclerView
        // handles it in its default way instead of paging past the edge.
        if (!layoutManager.getInfinite()) {
            if (layoutManager.mOffset == layoutManager.getMaxOffset()
                    || layoutManager.mOffset == layoutManager.getMinOffset()) {//如果是第一个或者是最后一个
                return false;
            }
        }
        int minFlingVelocity = mRecyclerView.getMinFlingVelocity();
        int finalPosition;
        //垂直方向
        if (layoutManager.mOrientation == OrientationHelper.VERTICAL && Math.abs(velocityY) > minFlingVelocity) {
            // While the current position still equals the start, the speed alone decides: a fast
            // fling steps one page in its direction, a slower one returns to the start. Example:
            // start 3 and velocityY 2500 give offset 1 and target 4; with reverse layout the
            // target is -3 - 1 = -4.
            int currentPositionOffset = layoutManager.getCurrentPositionOffset();
            if (mStartPosition == currentPositionOffset) {
                int offset = 0;
                if (Math.abs(velocityY) > MIN_VELOCITY) {
                    offset = velocityY > 0 ? 1 : -1;
                }
                if (layoutManager.getReverseLayout()) {
                    finalPosition = -mStartPosition - offset;
                } else {
                    finalPosition = mStartPosition + offset;
                }
            } else {
                // The current position has already left the start. A fast fling still counts one
                // page from the start, but a slow one settles on the current position, negated for
                // reverse layout.
                int offset = 0;
                if (Math.abs(velocityY) > MIN_VELOCITY) {
                    offset = velocityY > 0 ? 1 : -1;
                    if (layoutManager.getReverseLayout()) {
                        finalPosition = -mStartPosition - offset;
                    } else {
                        finalPosition = mStartPosition + offset;
                    }
                } else {
                    if (layoutManager.getReverseLayout()) {
                        finalPosition = -currentPositionOffset;
                    } else {
                        finalPosition = currentPositionOffset;
                    }
                }
            }
            ScrollHelper.smoothScrollToPosition(mRecyclerView, layoutManager, finalPosition);
            return true;
        } else if (layoutManager.mOrientation == OrientationHelper.HORIZONTAL && Math.abs(velocityX) > minFlingVelocity) {//水平方向
            // Same rules as the vertical branch, driven by velocityX.
            int currentPositionOffset = layoutManager.getCurrentPositionOffset();
            if (mStartPosition == currentPositionOffset) {
                int offset = 0;
                if (Math.abs(velocityX) > MIN_VELOCITY) {
                    offset = velocityX > 0 ? 1 : -1;
                }
                if (layoutManager.getReverseLayout()) {
                    finalPosition = -mStartPosition - offset;
                } else {
                    finalPosition = mStartPosition + offset;
                }
            } else {
                int offset = 0;
                if (Math.abs(velocityX) > MIN_VELOCITY) {
                    offset = velocityX > 0 ? 1 : -1;
                    if (layoutManager.getReverseLayout()) {
                        finalPosition = -mStartPosition - offset;
                    } else {
                        finalPosition = mStartPosition + offset;
                    }
                } else {
                    if (layoutManager.getReverseLayout()) {
                        finalPosition = -currentPositionOffset;
                    } else {
                        finalPosition = currentPositionOffset;
                    }
                }
            }
            ScrollHelper.smoothScrollToPosition(mRecyclerView, layoutManager, finalPosition);
            return true;
        }
        return true;
    }
}
