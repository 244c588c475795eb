/*
 * Spaces and paints the gaps of a grid-style RecyclerView list. The Builder collects the drawable,
 * gap size, end margin and which dividers to use. getItemOffsets then splits each gap between the
 * two neighbouring cells from their column and row. onDraw asks getItemOffsets again for every
 * visible child and fills exactly those offsets with the drawable. Layout managers other than
 * GridLayoutManager are treated as one column, with each item in its own row.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @类描述: 网格列表分割线。
 * Spaces the cells of a GridLayoutManager list evenly and paints the gaps with a drawable or
 * color: inner dividers run between cells, outer dividers around the whole grid. Every cell gets
 * the same width whatever its column. A margin shortens each painted line at both ends, so thin
 * lines stop short of the crossings.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One Drawable is re-bounded and drawn for every strip; when it is null, onDraw paints nothing
     * and only the spacing remains.
     */
    private final Drawable mDivider;
    /**
     * Width in pixels of every gap, inner and outer alike.
     */
    private final int mSize;
    private final int mMargin;
    private final boolean mInner;
    private final boolean mOuter;

    protected GridDividerItemDecoration(Builder builder) {
        mDivider = builder.mDivider;
        mSize = builder.mSize;
        mMargin = builder.mMargin;
        // With neither asked for, only the lines between cells are drawn.
        mInner = builder.mInner || !builder.mOuter;
        mOuter = builder.mOuter;
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as a single column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first because onDraw reuses one Rect for all children, so an early return must
        // leave zero offsets and nothing is drawn for that child.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = spanIndex(parent, position, spanCount);
        int row = spanGroupIndex(parent, position, spanCount);
        // The row of the adapter's last item tells which row gets the closing bottom gap rather
        // than an inner one.
        int lastRow = spanGroupIndex(parent, adapter.getItemCount() - 1, spanCount);
        int inner = mInner ? mSize : 0;

        if (mOuter) {
            // Gaps: outer, inner..., outer. Each cell gives up the same total width.
            outRect.left = mSize - column * mSize / spanCount;
            outRect.right = (column + 1) * mSize / spanCount;
            if (!mInner) {
                // Outer only: just the first and last columns get side gaps, and rows get no gap
                // between them because inner is 0.
                outRect.left = column == 0 ? mSize : 0;
                outRect.right = column == spanCount - 1 ? mSize : 0;
            }
            outRect.top = row == 0 ? mSize : 0;
            outRect.bottom = row == lastRow ? mSize : inner;
        } else {
            // Example with spanCount 3 and inner 6: left/right are 0/4, 2/2 and 4/0. Adjacent
            // halves sum to 6, there is no gap at the edges, and each cell gives up 4.
            outRect.left = column * inner / spanCount;
            outRect.right = inner - (column + 1) * inner / spanCount;
            outRect.bottom = row == lastRow ? 0 : inner;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative size leaves nothing to paint.
        if (mDivider == null || mSize <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        Rect offsets = new Rect();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Offsets are recomputed per child instead of cached, so they always match the current
            // adapter and span state.
            getItemOffsets(offsets, child, parent, state);
            // Translation is added so strips follow children that are being animated.
            int left = child.getLeft() + (int) child.getTranslationX();
            int top = child.getTop() + (int) child.getTranslationY();
            int right = child.getRight() + (int) child.getTranslationX();
            int bottom = child.getBottom() + (int) child.getTranslationY();
            // Each cell paints only its own share of a gap, so a gap between two cells is filled
            // by two strips, e.g. 4 px from the left cell and 2 px from the right. Strips span
            // only the child's own edge, so the crossings stay unpainted.
            if (offsets.left > 0) {
                draw(c, left - offsets.left, top + mMargin, left, bottom - mMargin);
            }
            if (offsets.right > 0) {
                draw(c, right, top + mMargin, right + offsets.right, bottom - mMargin);
            }
            if (offsets.top > 0) {
                draw(c, left + mMargin, top - offsets.top, right - mMargin, top);
            }
            if (offsets.bottom > 0) {
                draw(c, left + mMargin, bottom, right - mMargin, bottom + offsets.bottom);
            }
        }
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        // A margin larger than half the child's length makes the strip empty or inverted, and it
        // is skipped.
        if (right <= left || bottom <= top) {
            return;
        }
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

    private static int spanIndex(RecyclerView parent, int position, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        return 0;
    }

    private static int spanGroupIndex(RecyclerView parent, int position, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // Without a grid, each position is its own row.
        return position;
    }

    public static class Builder {
        private final Context mContext;
        private final Resources mResources;
        /**
         * Colour 0 is fully transparent, so by default the decoration only spaces the items.
         */
        private Drawable mDivider = new ColorDrawable(0);
        private int mSize = 2;
        private int mMargin;
        private boolean mInner;
        private boolean mOuter;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            mSize = mResources.getDimensionPixelSize(sizeId);
            return this;
        }

        /**
         * Gap width in pixels.
         */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder colorResId(@ColorRes int colorId) {
            mDivider = new ColorDrawable(ContextCompat.getColor(mContext, colorId));
            return this;
        }

        public Builder color(int color) {
            mDivider = new ColorDrawable(color);
            return this;
        }

        /**
         * A drawable or color resource that fills the gaps.
         */
        public Builder dividerResId(@DrawableRes int drawableId) {
            mDivider = ContextCompat.getDrawable(mContext, drawableId);
            return this;
        }

        public Builder drawable(Drawable drawable) {
            mDivider = drawable;
            return this;
        }

        /**
         * Length in pixels cut off both ends of each painted line.
         */
        public Builder margin(int margin) {
            mMargin = margin;
            return this;
        }

        public Builder marginResId(@DimenRes int marginId) {
            return margin(mResources.getDimensionPixelSize(marginId));
        }

        public Builder withInnerDivider() {
            mInner = true;
            return this;
        }

        public Builder withOuterDivider() {
            mOuter = true;
            return this;
        }

        /**
         * The constructor turns inner dividers on when neither inner nor outer dividers were
         * requested.
         */
        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(this);
        }
    }
}
