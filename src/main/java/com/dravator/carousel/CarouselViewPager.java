/*
 * A ViewPager, via ScrollableViewPager, that wraps its height to its tallest child. On every
 * attach after the first it calls Carousel2Utils.handleFirstPagingNoAnimator on itself.
 */
package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CarouselViewPager extends ScrollableViewPager {
    public CarouselViewPager(@NonNull Context context) {
        super(context);
    }

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach only clears the flag; each re-attach after it gets the paging
        // adjustment.
        if (!isFirstAttach) {
            Carousel2Utils.handleFirstPagingNoAnimator(this);
        }
        isFirstAttach = false;
    }

    boolean isFirstAttach = true;

    /**
     * An EXACTLY spec keeps its size. AT_MOST takes the smaller of the last child's height and the
     * limit, and UNSPECIFIED takes that child's height. For example, AT_MOST 500 with a child of
     * 620 gives 500.
     */
    private int measureHeight(int heightMeasureSpec, View bottomView) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int h = 0;
            if (bottomView != null) {
                h = bottomView.getMeasuredHeight();
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(h, heightSize);
            } else {
                result = h;
            }
        } else {
            result = heightSize;
        }
        return result;
    }

    /**
     * Each child is measured with unlimited height, and the tallest becomes an EXACTLY height
     * spec. For example, children of 120 and 200 yield exactly 200. When every child measures 0,
     * the incoming spec is kept, and measureHeight falls back to the last child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeightSize = 0;
        View bottomView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            bottomView = child;
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeightSize) {
                maxHeightSize = h;
            }
        }
        if (maxHeightSize != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, bottomView));
    }
}
