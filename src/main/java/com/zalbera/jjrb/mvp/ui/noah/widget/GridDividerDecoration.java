/*
 * Spaces and paints dividers between the cells of a RecyclerView laid out by a GridLayoutManager
 * or a StaggeredGridLayoutManager. getItemOffsets reserves a dividerWidth gap between columns and
 * a dividerHeight gap under each row. onDrawOver then fills those gaps with one ColorDrawable,
 * drawing the horizontal bands first and the vertical bands on top. Both paths use isEdgeItem and
 * getSpanCountOf to decide which cells close a row or sit on the last row. Instances come only
 * from the nested Builder, which holds the sizes, the color and the edge flag until build().
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel height of each horizontal divider, and the bottom offset given to every cell that is
     * not an edge cell.
     */
    private int dividerHeight;
    /**
     * Total pixel width of one column gap; getItemOffsets splits it across each cell's left and
     * right offsets.
     */
    private int dividerWidth;
    /**
     * When false, cells that isEdgeItem marks as edge cells get no bottom offset and no horizontal
     * divider.
     */
    private boolean includeEdge;

    /**
     * One drawable serves every band; setBounds runs before each draw, so the previous band's
     * bounds are always replaced.
     */
    private Drawable divider;

    private GridDividerDecoration(int dividerHeight, int dividerWidth, int colorDivider, boolean includeEdge) {
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.dividerWidth = dividerWidth;
        this.divider = new ColorDrawable(colorDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spanCount is -1 unless the layout manager is one of the two grid types; the arithmetic
        // below expects one of those.
        int spanCount = getSpanCountOf(parent);
        int itemCount = parent.getAdapter().getItemCount();

        // Uses the layout position, so the column matches where the view sits while adapter
        // changes are pending; a view with no position (-1) gets no offsets.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position < 0) {
            return;
        }

        // Column of the cell when every cell spans a single column.
        int i = position % spanCount;

        // Left takes i*w/s and right takes w-(i+1)*w/s, so two neighbouring cells together leave
        // exactly w and each cell gives up w*(s-1)/s in total; e.g. w=30 and s=3 give (0,20),
        // (10,10) and (20,0), and both gaps, 20+10 and 10+20, are 30. Bottom is dividerHeight,
        // except on edge cells when includeEdge is false.
        outRect.set(i * dividerWidth / spanCount, 0, dividerWidth - (i + 1) * dividerWidth / spanCount,
                isEdgeItem(parent, position, spanCount, itemCount) ? (includeEdge ? dividerHeight : 0) : dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing over the children lets the bands cover anything the cells paint into their
        // offset area.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Grid managers and vertical staggered grids treat the last row as the edge. A horizontal
     * staggered grid treats a position as the edge when position+1 is a multiple of spanCount. Any
     * other manager has no edge.
     */
    private boolean isEdgeItem(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return this.isLastRow(position, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return this.isLastRow(position, spanCount, childCount);
            } else {
                return (position + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * The last row holds the leftover cells when the count is not a multiple of the span, and a
     * full span otherwise; e.g. 10 cells in 3 columns leave remainder 1, so only position 9
     * matches, while 9 cells match positions 6, 7 and 8.
     */
    private boolean isLastRow(int position, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            return position >= childCount - spanCount;
        }
        return position >= childCount - remainder;
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Walks only the attached children and passes the child index and the attached count to
        // isEdgeItem, so the edge row here is the last row among the views currently laid out.
        int childCount = parent.getChildCount();
        int spanCount = this.getSpanCountOf(parent);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!isEdgeItem(parent, i, spanCount, childCount) || this.includeEdge) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The band spans the cell's width plus its horizontal margins and starts just
                // below its bottom margin, filling the dividerHeight offset.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The adapter position decides the column; a cell that closes a row is skipped, since
            // no gap lies to its right.
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            int spanCount = this.getSpanCountOf(parent);
            if ((position + 1) % spanCount != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getTop() - params.topMargin;
                // Extending the bottom by dividerHeight makes the vertical band also cover the
                // crossing with the horizontal band under the cell.
                int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                int left = child.getRight() + params.rightMargin;
                int right = left + dividerWidth;
                // The last attached child gets a zero-width band, so nothing shows to its right.
                if (i == childCount - 1) {
                    right -= dividerWidth;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * Returns -1 for any manager other than the two grid types.
     */
    private int getSpanCountOf(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Every setter returns this for chaining; each build() call makes a new decoration from the
     * values current at that moment.
     */
    public static class Builder {

        private Resources resources;

        private Context context;

        /**
         * 最后一行的 item 是否也留出并绘制分割线
         */
        private boolean includeEdge;

        private int dividerHeight;

        private int dividerWidth;

        private int color;

        /**
         * With the defaults, a decoration built without any setter reserves no space and would
         * paint white, with includeEdge on.
         */
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();

            includeEdge = true;
            dividerHeight = 0;
            dividerWidth = 0;
            color = Color.WHITE;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(dividerHeight, dividerWidth, color, includeEdge);
        }

        /**
         * Set color of divider.
         */
        public Builder setColor(@ColorInt int color) {
            this.color = color;

            return this;
        }

        /**
         * Set color res of divider.
         */
        public Builder setColorRes(@ColorRes int id) {
            // Resolves the color through the builder's context, so theme-dependent colors follow
            // that context.
            this.setColor(ContextCompat.getColor(context, id));

            return this;
        }

        /**
         * Set horizontal divider height by px value.
         */
        public Builder setDividerHeight(float px) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this only truncates to an int; e.g.
            // 2.7f becomes 2.
            this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, resources.getDisplayMetrics());

            return this;
        }

        /**
         * Set horizontal divider height by dimension res value.
         */
        public Builder setDividerHeightRes(@DimenRes int id) {
            // getDimensionPixelSize rounds the dimension and keeps any non-zero value at least one
            // pixel.
            this.dividerHeight = resources.getDimensionPixelSize(id);

            return this;
        }

        /**
         * Whether edge items also get the divider.
         * Default is true.
         */
        public Builder setIncludeEdge(boolean value) {
            this.includeEdge = value;

            return this;
        }

        /**
         * Set vertical divider width by px value.
         */
        public Builder setDividerWidth(float px) {
            // Same truncation as setDividerHeight; this width is split across neighbouring cells
            // rather than given whole to each one.
            this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, resources.getDisplayMetrics());

            return this;
        }

        /**
         * Set vertical divider width by dimension res value.
         */
        public Builder setDividerWidthRes(@DimenRes int id) {
            this.dividerWidth = resources.getDimensionPixelSize(id);

            return this;
        }

    }
}
