/*
 * Adds solid-colour dividers between RecyclerView items. getItemOffsets reserves size pixels after
 * each item except the last, on the bottom or right depending on orientation, and onDraw paints a
 * rectangle of that size into the same gap for each visible child. Both use isLast, so the
 * reserved gap and the painted line always skip the same items.
 */
package com.dravator.xinhuasdk.widget.refresh_recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @类描述: 纯色分割线。
 * orientation is the list's (LinearLayoutManager.VERTICAL = 1 draws lines below rows,
 * HORIZONTAL = 0 gaps right of items); the thickness is given in dp (1px when left out). No
 * divider follows the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int color) {
        this.orientation = orientation;
        // In this constructor the size is a flat 1px, not scaled by density.
        this.size = 1;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int color, int sizeDp) {
        this.orientation = orientation;
        // Converting with rounding: 1dp at density 2.625 gives 2.625 + 0.5 = 3.125, so 3px; 0dp or
        // negative input still yields 1px.
        this.size = Math.max(1, (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // An item counts as last when no adapter is set or its position is unknown, which is the
        // case for a view that has no adapter position, so such items get no divider; with 10
        // items, position 9 and above are last.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All sides start at zero so only the one side set below adds space.
        outRect.set(0, 0, 0, 0);
        if (isLast(view, parent)) {
            return;
        }
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = size;
        } else {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts past the child's right margin, where the offset gap begins:
                // right 300 and margin 8 give a line from 308 to 308 + size, spanning the list's
                // padded height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // The line starts below the child's bottom margin and spans the list's width minus
                // its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
