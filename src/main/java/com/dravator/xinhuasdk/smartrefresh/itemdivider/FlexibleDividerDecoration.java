package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @类描述: RecyclerView分割线基类。
 * A divider is drawn after every item (and before the first one with showFirstDivider). It is
 * drawn with a drawable, a paint or a color, each of which can be given per position through a
 * provider; an adapter usually implements {@link SizeProvider} and a MarginProvider to vary
 * thickness and insets by item type. Grid layouts get one divider per row.
 * <p>
 * Subclasses only say which way the dividers run and where their margins come from:
 * {@link HorizontalDividerItemDecoration} for vertical lists, {@link VerticalDividerItemDecoration}
 * for horizontal lists and {@link ItemDivider}, which follows the layout manager's orientation.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    protected DividerType mDividerType = DividerType.DRAWABLE;
    protected VisibilityProvider mVisibilityProvider;
    protected PaintProvider mPaintProvider;
    protected ColorProvider mColorProvider;
    protected DrawableProvider mDrawableProvider;
    protected SizeProvider mSizeProvider;
    protected boolean mShowLastDivider;
    protected boolean mShowFirstDivider;
    protected boolean mPositionInsideItem;
    protected boolean mGradient;
    private Paint mPaint;

    protected FlexibleDividerDecoration(Builder builder) {
        if (builder.mPaintProvider != null) {
            mDividerType = DividerType.PAINT;
            mPaintProvider = builder.mPaintProvider;
        } else if (builder.mColorProvider != null) {
            mDividerType = DividerType.COLOR;
            mColorProvider = builder.mColorProvider;
            mPaint = new Paint();
            mSizeProvider = builder.mSizeProvider;
            if (mSizeProvider == null) {
                mSizeProvider = (position, parent) -> DEFAULT_SIZE;
            }
        } else {
            mDividerType = DividerType.DRAWABLE;
            if (builder.mDrawableProvider == null) {
                TypedArray a = builder.mContext.obtainStyledAttributes(ATTRS);
                final Drawable divider = a.getDrawable(0);
                a.recycle();
                mDrawableProvider = (position, parent) -> divider;
            } else {
                mDrawableProvider = builder.mDrawableProvider;
            }
            mSizeProvider = builder.mSizeProvider;
        }

        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
        mShowFirstDivider = builder.mShowFirstDivider;
        mPositionInsideItem = builder.mPositionInsideItem;
        mGradient = builder.mGradient;
    }

    /**
     * true when the dividers are horizontal lines, that is the items are stacked vertically.
     */
    protected abstract boolean isHorizontalDivider(RecyclerView parent);

    /**
     * Inset at the divider's start: left for a horizontal divider, top for a vertical one.
     */
    protected abstract int getDividerStartMargin(int position, RecyclerView parent);

    /**
     * Inset at the divider's end: right for a horizontal divider, bottom for a vertical one.
     */
    protected abstract int getDividerEndMargin(int position, RecyclerView parent);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getItemCount();
        int lastDividerOffset = getLastDividerOffset(parent);
        int validChildCount = parent.getChildCount();
        int lastChildPosition = -1;
        for (int i = 0; i < validChildCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == RecyclerView.NO_POSITION || childPosition < lastChildPosition) {
                // Avoid remaining divider when animation starts
                continue;
            }
            lastChildPosition = childPosition;

            if (mShowFirstDivider && childPosition == 0) {
                drawDivider(c, 0, getDividerBound(0, parent, child, true), parent);
            }
            if (!mShowLastDivider && childPosition >= itemCount - lastDividerOffset) {
                // Don't draw divider for last line if mShowLastDivider = false
                continue;
            }
            if (wasDividerAlreadyDrawn(childPosition, parent)) {
                // No need to draw divider again as it was drawn already by previous column
                continue;
            }

            int groupIndex = getGroupIndex(childPosition, parent);
            if (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(groupIndex, parent)) {
                continue;
            }
            drawDivider(c, groupIndex, getDividerBound(groupIndex, parent, child, false), parent);
        }
    }

    private void drawDivider(Canvas c, int groupIndex, Rect bounds, RecyclerView parent) {
        switch (mDividerType) {
            case DRAWABLE:
                Drawable drawable = mDrawableProvider.drawableProvider(groupIndex, parent);
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                }
                break;
            case PAINT:
                mPaint = mPaintProvider.dividerPaint(groupIndex, parent);
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, mPaint);
                break;
            case COLOR:
                int color = mColorProvider.dividerColor(groupIndex, parent);
                int size = mSizeProvider.dividerSize(groupIndex, parent);
                mPaint.setStrokeWidth(size);
                if (mGradient) {
                    // Fades across the divider's thickness, from the color to transparent.
                    boolean horizontal = isHorizontalDivider(parent);
                    float half = size / 2f;
                    mPaint.setShader(horizontal
                            ? new LinearGradient(0, bounds.top - half, 0, bounds.top + half, color, color & 0x00ffffff, Shader.TileMode.CLAMP)
                            : new LinearGradient(bounds.left - half, 0, bounds.left + half, 0, color, color & 0x00ffffff, Shader.TileMode.CLAMP));
                } else {
                    mPaint.setShader(null);
                    mPaint.setColor(color);
                }
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, mPaint);
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        rect.set(0, 0, 0, 0);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(v);
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastDividerOffset = getLastDividerOffset(parent);
        int groupIndex = getGroupIndex(position, parent);
        if (mShowFirstDivider && groupIndex == 0 && !mPositionInsideItem) {
            setFirstItemOffset(rect, parent);
        }
        if (!mShowLastDivider && position >= itemCount - lastDividerOffset) {
            return;
        }
        if (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(groupIndex, parent)) {
            return;
        }
        setItemOffsets(rect, groupIndex, parent);
    }

    /**
     * In reverse layout the items are laid out from the bottom (or right) up.
     */
    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        return false;
    }

    /**
     * The number of items in the last row: with a grid every item of that row has no divider.
     */
    private int getLastDividerOffset(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            for (int i = itemCount - 1; i >= 0; i--) {
                if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) {
                    return itemCount - i;
                }
            }
        }
        return 1;
    }

    /**
     * In a grid only the first cell of a row draws the row's divider.
     */
    private boolean wasDividerAlreadyDrawn(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            return spanSizeLookup.getSpanIndex(position, spanCount) > 0;
        }
        return false;
    }

    /**
     * Position of the item's row in a grid; the adapter position otherwise. Providers are asked
     * with this index.
     */
    private int getGroupIndex(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            return spanSizeLookup.getSpanGroupIndex(position, spanCount);
        }
        return position;
    }

    protected int getDividerSize(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        } else if (mDrawableProvider != null) {
            Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
            if (drawable == null) {
                return 0;
            }
            int size = isHorizontalDivider(parent) ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
            // A color drawable has no intrinsic size.
            return size > 0 ? size : DEFAULT_SIZE;
        }
        throw new IllegalStateException("failed to get size");
    }

    /**
     * Where the divider after (or, for the first divider, before) {@code child} goes. A drawable
     * fills the returned rect; paint and color draw a line through its centre.
     */
    protected Rect getDividerBound(int position, RecyclerView parent, View child, boolean before) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int transitionX = (int) child.getTranslationX();
        int transitionY = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int dividerSize = getDividerSize(position, parent);
        boolean reverse = isReverseLayout(parent) != before;
        boolean drawable = mDividerType == DividerType.DRAWABLE;
        int halfSize = dividerSize / 2;

        if (isHorizontalDivider(parent)) {
            bounds.left = parent.getPaddingLeft() + getDividerStartMargin(position, parent) + transitionX;
            bounds.right = parent.getWidth() - parent.getPaddingRight() - getDividerEndMargin(position, parent) + transitionX;
            if (drawable) {
                if (reverse) {
                    bounds.bottom = child.getTop() - params.topMargin + transitionY;
                    bounds.top = bounds.bottom - dividerSize;
                } else {
                    bounds.top = child.getBottom() + params.bottomMargin + transitionY;
                    bounds.bottom = bounds.top + dividerSize;
                }
            } else {
                if (reverse) {
                    bounds.top = child.getTop() - params.topMargin - halfSize + transitionY;
                } else {
                    bounds.top = child.getBottom() + params.bottomMargin + halfSize + transitionY;
                }
                bounds.bottom = bounds.top;
            }
            if (mPositionInsideItem) {
                int shift = reverse ? dividerSize : -dividerSize;
                bounds.top += shift;
                bounds.bottom += shift;
            }
        } else {
            bounds.top = parent.getPaddingTop() + getDividerStartMargin(position, parent) + transitionY;
            bounds.bottom = parent.getHeight() - parent.getPaddingBottom() - getDividerEndMargin(position, parent) + transitionY;
            if (drawable) {
                if (reverse) {
                    bounds.right = child.getLeft() - params.leftMargin + transitionX;
                    bounds.left = bounds.right - dividerSize;
                } else {
                    bounds.left = child.getRight() + params.rightMargin + transitionX;
                    bounds.right = bounds.left + dividerSize;
                }
            } else {
                if (reverse) {
                    bounds.left = child.getLeft() - params.leftMargin - halfSize + transitionX;
                } else {
                    bounds.left = child.getRight() + params.rightMargin + halfSize + transitionX;
                }
                bounds.right = bounds.left;
            }
            if (mPositionInsideItem) {
                int shift = reverse ? dividerSize : -dividerSize;
                bounds.left += shift;
                bounds.right += shift;
            }
        }
        return bounds;
    }

    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (mPositionInsideItem) {
            return;
        }
        int size = getDividerSize(position, parent);
        boolean reverse = isReverseLayout(parent);
        if (isHorizontalDivider(parent)) {
            if (reverse) {
                outRect.top = size;
            } else {
                outRect.bottom = size;
            }
        } else {
            if (reverse) {
                outRect.left = size;
            } else {
                outRect.right = size;
            }
        }
    }

    private void setFirstItemOffset(Rect outRect, RecyclerView parent) {
        int size = getDividerSize(0, parent);
        boolean reverse = isReverseLayout(parent);
        if (isHorizontalDivider(parent)) {
            if (reverse) {
                outRect.bottom = size;
            } else {
                outRect.top = size;
            }
        } else {
            if (reverse) {
                outRect.right = size;
            } else {
                outRect.left = size;
            }
        }
    }

    /**
     * Interface for controlling divider visibility
     */
    public interface VisibilityProvider {

        /**
         * Returns true if divider should be hidden.
         *
         * @param position Divider position (or group index for GridLayoutManager)
         * @param parent   RecyclerView
         * @return True if the divider at position should be hidden
         */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Interface for controlling paint instance for divider drawing
     */
    public interface PaintProvider {

        /**
         * Returns {@link android.graphics.Paint} for divider
         *
         * @param position Divider position (or group index for GridLayoutManager)
         * @param parent   RecyclerView
         * @return Paint instance
         */
        Paint dividerPaint(int position, RecyclerView parent);
    }

    /**
     * Interface for controlling divider color
     */
    public interface ColorProvider {

        /**
         * Returns {@link android.graphics.Color} value of divider
         *
         * @param position Divider position (or group index for GridLayoutManager)
         * @param parent   RecyclerView
         * @return Color value
         */
        int dividerColor(int position, RecyclerView parent);
    }

    /**
     * Interface for controlling drawable object for divider drawing
     */
    public interface DrawableProvider {

        /**
         * Returns drawable instance for divider
         *
         * @param position Divider position (or group index for GridLayoutManager)
         * @param parent   RecyclerView
         * @return Drawable instance
         */
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    /**
     * Interface for controlling divider size
     */
    public interface SizeProvider {

        /**
         * Returns size value of divider.
         * Height for horizontal divider, width for vertical divider
         *
         * @param position Divider position (or group index for GridLayoutManager)
         * @param parent   RecyclerView
         * @return Size of divider
         */
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Collects the settings; the last of color/drawable/paint set wins. Values given as int may be
     * resource ids or plain values: color(), size() and setColor()/setSize() accept both.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {

        protected Context mContext;
        protected Resources mResources;
        private PaintProvider mPaintProvider;
        private ColorProvider mColorProvider;
        private DrawableProvider mDrawableProvider;
        private SizeProvider mSizeProvider;
        private VisibilityProvider mVisibilityProvider = (position, parent) -> false;
        private boolean mShowLastDivider = false;
        private boolean mShowFirstDivider = false;
        private boolean mPositionInsideItem = false;
        private boolean mGradient = false;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public T paint(final Paint paint) {
            return paintProvider((position, parent) -> paint);
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        /**
         * A color value, or a color resource id.
         */
        public T color(int color) {
            return colorValue(resolveColor(color));
        }

        private T colorValue(final int color) {
            return colorProvider((position, parent) -> color);
        }

        public T setColor(int color) {
            return color(color);
        }

        public T colorResId(@ColorRes int colorId) {
            return colorValue(ContextCompat.getColor(mContext, colorId));
        }

        public T colorRes(@ColorRes int colorId) {
            return colorResId(colorId);
        }

        public T lineColorResId(@ColorRes int colorId) {
            return colorResId(colorId);
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            mPaintProvider = null;
            return (T) this;
        }

        /**
         * A drawable or color resource id.
         */
        public T drawable(@DrawableRes int id) {
            return drawable(ContextCompat.getDrawable(mContext, id));
        }

        public T drawable(final Drawable drawable) {
            return drawableProvider((position, parent) -> drawable);
        }

        public T drawableResId(@DrawableRes int id) {
            return drawable(id);
        }

        public T drawableRes(@DrawableRes int id) {
            return drawable(id);
        }

        public T setDrawable(@DrawableRes int id) {
            return drawable(id);
        }

        public T setDrawableRes(@DrawableRes int id) {
            return drawable(id);
        }

        public T dividerRes(@DrawableRes int id) {
            return drawable(id);
        }

        public T dividerResId(@DrawableRes int id) {
            return drawable(id);
        }

        public T drawableProvider(DrawableProvider provider) {
            mDrawableProvider = provider;
            mColorProvider = null;
            mPaintProvider = null;
            return (T) this;
        }

        /**
         * Thickness in pixels, or a dimension resource id.
         */
        public T size(int size) {
            return sizeValue(resolveSize(size));
        }

        private T sizeValue(final int size) {
            return sizeProvider((position, parent) -> size);
        }

        public T setSize(int size) {
            return size(size);
        }

        public T setSpacing(int size) {
            return size(size);
        }

        public T sizeResId(@DimenRes int sizeId) {
            return sizeValue(mResources.getDimensionPixelSize(sizeId));
        }

        public T sizeRes(@DimenRes int sizeId) {
            return sizeResId(sizeId);
        }

        public T setSizeRes(@DimenRes int sizeId) {
            return sizeResId(sizeId);
        }

        public T setHeightRes(@DimenRes int sizeId) {
            return sizeResId(sizeId);
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return (T) this;
        }

        public T dividerProvider(SizeProvider provider) {
            return sizeProvider(provider);
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        public T setVisibilityProvider(VisibilityProvider provider) {
            return visibilityProvider(provider);
        }

        /**
         * Takes every provider interface the given object (usually the adapter) implements.
         */
        public T provider(Object provider) {
            if (provider instanceof SizeProvider) {
                sizeProvider((SizeProvider) provider);
            }
            if (provider instanceof VisibilityProvider) {
                visibilityProvider((VisibilityProvider) provider);
            }
            if (provider instanceof DrawableProvider) {
                drawableProvider((DrawableProvider) provider);
            } else if (provider instanceof ColorProvider) {
                colorProvider((ColorProvider) provider);
            } else if (provider instanceof PaintProvider) {
                paintProvider((PaintProvider) provider);
            }
            return (T) this;
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }

        public T setVisibleLast() {
            return showLastDivider();
        }

        public T hideLastDivider() {
            mShowLastDivider = false;
            return (T) this;
        }

        /**
         * Adds a divider before the first item as well.
         */
        public T showFirstDivider() {
            mShowFirstDivider = true;
            return (T) this;
        }

        /**
         * Dividers before the first and after the last item.
         */
        public T showEdgeDivider() {
            mShowFirstDivider = true;
            mShowLastDivider = true;
            return (T) this;
        }

        /**
         * Draws the divider over the item's own edge instead of adding space for it.
         */
        public T positionInsideItem(boolean positionInsideItem) {
            mPositionInsideItem = positionInsideItem;
            return (T) this;
        }

        public T positionInsideItem() {
            return positionInsideItem(true);
        }

        /**
         * A color divider fades to transparent across its thickness.
         */
        public T setGradient() {
            mGradient = true;
            return (T) this;
        }

        protected void checkBuilderParams() {
            if (mPaintProvider != null) {
                if (mColorProvider != null) {
                    throw new IllegalArgumentException(
                            "Use setColor method of Paint class to specify line color. Do not provider ColorProvider if you set PaintProvider.");
                }
                if (mSizeProvider != null) {
                    throw new IllegalArgumentException(
                            "Use setStrokeWidth method of Paint class to specify line size. Do not provider SizeProvider if you set PaintProvider.");
                }
            }
        }

        protected int resolveColor(int value) {
            if (isResourceId(value)) {
                try {
                    return ContextCompat.getColor(mContext, value);
                } catch (Resources.NotFoundException ignored) {
                    // a color value whose top byte looks like a package id
                }
            }
            return value;
        }

        protected int resolveSize(int value) {
            if (isResourceId(value)) {
                try {
                    return mResources.getDimensionPixelSize(value);
                } catch (Resources.NotFoundException ignored) {
                    // not a dimension: taken as pixels
                }
            }
            return value;
        }

        static boolean isResourceId(int value) {
            int packageId = value >>> 24;
            return packageId >= 0x01 && packageId <= 0x7f;
        }
    }
}
