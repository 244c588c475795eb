package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @类描述: 跟随列表方向的分割线/间距。
 * The divider runs across the scrolling direction of the list it is added to: a horizontal line
 * in a vertical list, a vertical line (or gap) in a horizontal one. The orientation is read from
 * the LinearLayoutManager/GridLayoutManager/StaggeredGridLayoutManager each time it is needed,
 * unless the builder fixed it with {@link Builder#setHorizontal()} or {@link Builder#setVertical()}.
 * Margins inset the divider along its length (left/right in a vertical list, top/bottom in a
 * horizontal one).
 */
public class ItemDivider extends FlexibleDividerDecoration {

    private static final int ORIENTATION_AUTO = -1;

    private final HorizontalDividerItemDecoration.MarginProvider mMarginProvider;
    private final int mListOrientation;

    protected ItemDivider(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
        mListOrientation = builder.mListOrientation;
    }

    @Override
    protected boolean isHorizontalDivider(RecyclerView parent) {
        int orientation = mListOrientation;
        if (orientation == ORIENTATION_AUTO) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = RecyclerView.VERTICAL;
            }
        }
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    protected int getDividerStartMargin(int position, RecyclerView parent) {
        return mMarginProvider == null ? 0 : mMarginProvider.dividerLeftMargin(position, parent);
    }

    @Override
    protected int getDividerEndMargin(int position, RecyclerView parent) {
        return mMarginProvider == null ? 0 : mMarginProvider.dividerRightMargin(position, parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        private HorizontalDividerItemDecoration.MarginProvider mMarginProvider;
        private int mListOrientation = ORIENTATION_AUTO;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Insets in pixels at the divider's start (left, or top in a horizontal list) and end.
         */
        public Builder margin(final int startMargin, final int endMargin) {
            return marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return startMargin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return endMargin;
                }
            });
        }

        public Builder margin(int margin) {
            return margin(margin, margin);
        }

        public Builder leftMargin(int startMargin) {
            return margin(startMargin, 0);
        }

        public Builder marginResId(@DimenRes int startMarginId, @DimenRes int endMarginId) {
            return margin(mResources.getDimensionPixelSize(startMarginId),
                    mResources.getDimensionPixelSize(endMarginId));
        }

        public Builder marginResId(@DimenRes int marginId) {
            return marginResId(marginId, marginId);
        }

        public Builder marginRes(@DimenRes int marginId) {
            return marginResId(marginId);
        }

        public Builder setMarginRes(@DimenRes int marginId) {
            return marginResId(marginId);
        }

        public Builder marginProvider(HorizontalDividerItemDecoration.MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public Builder setMarginProvider(HorizontalDividerItemDecoration.MarginProvider provider) {
            return marginProvider(provider);
        }

        /**
         * The list scrolls horizontally: the dividers are vertical gaps between items.
         */
        public Builder setHorizontal() {
            mListOrientation = RecyclerView.HORIZONTAL;
            return this;
        }

        /**
         * The list scrolls vertically: the dividers are horizontal lines between items.
         */
        public Builder setVertical() {
            mListOrientation = RecyclerView.VERTICAL;
            return this;
        }

        public ItemDivider build() {
            checkBuilderParams();
            return new ItemDivider(this);
        }
    }
}
