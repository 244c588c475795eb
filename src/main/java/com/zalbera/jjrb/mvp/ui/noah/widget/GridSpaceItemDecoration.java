/*
 * Computes spacing offsets for the cells of a RecyclerView grid, so that gaps between columns and
 * between rows are equal, optionally with the same gap around the outside. getItemOffsets skips
 * header and footer positions. It then reads the cell's column and row group from a
 * GridLayoutManager's SpanSizeLookup, or from StaggeredGridLayoutManager layout params. Finally it
 * splits spacing across the cross-axis sides and adds it on the main axis. orientation, spanCount
 * and firstFullSpanPosition are written during these calls and keep their values between calls.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView Grid 模式下的 Item 间隔 通过 spanCount 确定间隔
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Overwritten from the grid or staggered manager on each call; it decides whether the column
     * split goes to left/right or to top/bottom.
     */
    private int orientation = RecyclerView.VERTICAL;
    /**
     * Number of equal-sized cells across, set on each grid or staggered call; the column split
     * divides by it.
     */
    private int spanCount;
    private int spacing;
    /**
     * Positions below this count get no offsets, and the count is subtracted from positions and
     * grid row indexes before the first-row tests.
     */
    private int headerCount;
    /** 首个 FullSpan item 的位置 */
    private int firstFullSpanPosition = RecyclerView.NO_POSITION;
    /**
     * Defaults to 1, so the last adapter position gets no offsets unless the count is changed.
     */
    private int footerCount = 1;

    /** 是否处理四周的间距 */
    private boolean includeEdge;

    public GridSpaceItemDecoration(int spacing){
        this(spacing,true);
    }

    public GridSpaceItemDecoration(int spacing,boolean includeEdge){
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Setters return this so they can be chained onto the constructor.
     */
    public GridSpaceItemDecoration setHeaderAndFooterCount(int headerCount ,int footerCount) {
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        return this;
    }

    public GridSpaceItemDecoration setFooterCount(int count) {
        this.footerCount = count;
        return this;
    }

    public GridSpaceItemDecoration setHeaderCount(int count) {
        this.headerCount = count;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Index of the last item in the current layout state.
        int itemPosition = state.getItemCount() - 1;

        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // Headers, footers and views without an adapter position (-1, which is below any
        // non-negative headerCount) get no offsets; e.g. 20 items with one header and one footer
        // decorate positions 1 to 18.
        if (headerCount > childAdapterPosition || childAdapterPosition > itemPosition - footerCount) {
            return;
        }

        int column;
        boolean isFullSpan = false;
        int groupIndex = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
            orientation = manager.getOrientation();
            // 表示在 orientation 轴上有多少 inner spanCount
            this.spanCount = spanCount / spanSize;
            // Column among cells of the same size; e.g. 4 spans and a 2-span cell at span index 2
            // give spanCount 2 and column 1.
            column = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
            column /= spanSize;
            // Row index across all rows; after the subtraction, 0 marks the first content row when
            // each header fills a row by itself.
            groupIndex = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, spanCount);
            groupIndex -= headerCount;// 移除 Header 带来的 偏移
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            orientation = manager.getOrientation();
            // Staggered grids give no row index, so groupIndex stays -1 and the first row is found
            // from positions and full-span cells instead.
            column = layoutParams.getSpanIndex();
            isFullSpan = layoutParams.isFullSpan();
            this.spanCount = manager.getSpanCount();
        } else {
            // 其他 LayoutManager 按第 0 列处理
            column = 0;
        }

        // 移除 Header 带来的 偏移
        childAdapterPosition -= headerCount;

        if (includeEdge){
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == RecyclerView.VERTICAL){
                    // With spacing 30 and 3 columns the cells get (30,10), (20,20) and (10,30), so
                    // every inner gap is 10+20 or 20+10 = 30 and both outer edges are 30.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                } else {
                    outRect.top = spacing - column * spacing / spanCount;
                    outRect.bottom = (column + 1) * spacing / spanCount;
                }
            }

            // 头部的Item顶部要留空间出来
            if (groupIndex > -1) {
                // Only the first content row gets leading spacing; each later row's gap comes from
                // the trailing spacing of the row before it.
                if (groupIndex < 1 && childAdapterPosition < spanCount) {
                    if (orientation == RecyclerView.VERTICAL){
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            } else {
                // The first full-span cell found within the first spanCount positions is stored
                // and never cleared, so it keeps marking the end of the first row for later calls.
                if (firstFullSpanPosition == RecyclerView.NO_POSITION
                    && childAdapterPosition < spanCount && isFullSpan) {
                    // 记录位置
                    firstFullSpanPosition = childAdapterPosition;
                }
                // Cells before that full-span cell, or all of the first spanCount positions when
                // none was found, count as the first row.
                if ((firstFullSpanPosition == RecyclerView.NO_POSITION || childAdapterPosition < firstFullSpanPosition)
                    && childAdapterPosition < spanCount) {
                    if (orientation == RecyclerView.VERTICAL){
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            }
            if (orientation == RecyclerView.VERTICAL){
                // Every decorated cell gets trailing spacing on the main axis, which also forms
                // the outer trailing edge.
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        } else {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == RecyclerView.VERTICAL){
                    // With spacing 30 and 3 columns the cells get (0,20), (10,10) and (20,0):
                    // inner gaps of 30 and no outer edge.
                    outRect.left = column * spacing / spanCount;
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                } else {
                    outRect.top = column * spacing / spanCount;
                    outRect.bottom = spacing - (column + 1) * spacing / spanCount;
                }
            }

            // 非首行的 Item 顶部留出间隔
            if (groupIndex > -1) {
                // This mode gives no trailing spacing, so each row from the second on takes its
                // gap on the leading side.
                if (groupIndex >= 1) {
                    if (orientation == RecyclerView.VERTICAL){
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            } else {
                if (firstFullSpanPosition == RecyclerView.NO_POSITION
                    && childAdapterPosition < spanCount && isFullSpan) {
                    // 记录位置
                    firstFullSpanPosition = childAdapterPosition;
                }
                // For staggered grids, the gap goes before any cell past the first spanCount
                // positions, before any full-span cell other than position 0, and before every
                // cell except position 0 once a full-span cell has been stored.
                if (childAdapterPosition >= spanCount || (isFullSpan && childAdapterPosition != 0) || (firstFullSpanPosition != RecyclerView.NO_POSITION && childAdapterPosition != 0)) {
                        if (orientation == RecyclerView.VERTICAL){
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            }
        }
    }
}
