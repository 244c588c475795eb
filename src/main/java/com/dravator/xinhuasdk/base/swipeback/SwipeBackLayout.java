/*
 * Lets a drag from the left edge slide an activity's whole content to the right, and draws a
 * fading scrim over the strip it uncovers. attachToActivity must run first: it moves the decor's
 * first child into this layout. Until then mActivity and mContentView are null, so layout falls
 * back to FrameLayout and scrollToFinishActivity does nothing. Touches reach a ViewDragHelper
 * through onInterceptTouchEvent and onTouchEvent. Its DragCallback stores the content offset and
 * scroll fraction, which onLayout, computeScroll and drawChild read back.
 */
package com.dravator.xinhuasdk.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * ================================================
 * 滑动返回: 放在 Activity 的 DecorView 和内容之间, 从左边缘向右拖动内容, 松手时超过一半宽度
 * (或向右快速滑动) 就关闭 Activity, 否则内容回到原位. 拖动时内容左侧画一层随距离变淡的遮罩
 * ================================================
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * 松手时超过内容宽度的这个比例就关闭
     */
    private static final float SCROLL_THRESHOLD = 0.5f;
    /**
     * Only the alpha byte of this colour is scaled by the scrim opacity in drawChild; its RGB
     * bytes are kept as they are.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Left edge of the content in pixels, from 0 up to its width; onLayout reuses it so a relayout
     * keeps the content where the drag left it.
     */
    private int mContentLeft;
    /**
     * Offset as a fraction of the content width: 0 at rest and 1 when the content is fully slid
     * out.
     */
    private float mScrollPercent;
    /**
     * Set to 1 - mScrollPercent in each computeScroll, so at a fraction of 0.25 the scrim opacity
     * is 0.75.
     */
    private float mScrimOpacity;
    /**
     * Set when a programmatic finish starts and never cleared; after that, touches are neither
     * intercepted nor handled.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only pointers that go down at the left edge count as edge touches, which tryCaptureView
        // requires.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        float density = getResources().getDisplayMetrics().density;
        // Minimum fling speed of 400 dp per second, converted to pixels; for example, density 3
        // gives 1200 px/s.
        mDragHelper.setMinVelocity(400 * density);
    }

    /**
     * 把 Activity 当前的内容移入本布局, 再把本布局放进 DecorView; 窗口背景交给内容, 拖动时露出下层界面
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // A resource id of 0 means the theme value is not a resource reference, and then the
        // content gets no background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // Made transparent so that whatever lies under this window shows once the content slides
        // aside; the content keeps the theme background set just above.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The child must leave the decor before it can be added here, because a view can have only
        // one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * 启用/禁用手势滑动关闭
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 以滑出动画关闭 Activity; 没有依附的 Activity 时什么都不做
     */
    public void scrollToFinishActivity() {
        if (mActivity == null || mContentView == null) {
            return;
        }
        mFinishing = true;
        // With zero width there is nothing to animate, and a false result means the view is
        // already at the target, so in both cases the activity finishes at once.
        if (getWidth() == 0 || !mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            finishActivity();
            return;
        }
        // The redraw calls computeScroll, which drives the slide; onViewPositionChanged finishes
        // the activity when the offset reaches the full width.
        invalidate();
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // Zero resource ids suppress the system close transition, because the slide already
            // showed the exit.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mFinishing) {
            return false;
        }
        try {
            // Becomes true once the helper captures the content from a left-edge touch; the rest
            // of the gesture then goes to onTouchEvent.
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper 在多指时可能越界, 此时不拦截
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mFinishing) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Places the content at the drag offset instead of at 0; otherwise a layout pass
            // during a drag would snap it back to the left.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn after the content, only while the helper is dragging or settling, and
        // only while the opacity is positive.
        if (child == mContentView && mScrimOpacity > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int baseAlpha = (DEFAULT_SCRIM_COLOR & 0xff000000) >>> 24;
            // With the base alpha 0x99 (153) and an opacity of 0.5, this gives 76.5, which the int
            // cast truncates to 76.
            int alpha = (int) (baseAlpha * mScrimOpacity);
            int color = alpha << 24 | (DEFAULT_SCRIM_COLOR & 0xffffff);
            canvas.save();
            // Clips to the strip between this layout's left edge and the content's left edge, so
            // only the uncovered area is tinted.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        mScrimOpacity = 1 - mScrollPercent;
        // While the helper is still settling, another frame is scheduled; each step moves the
        // content and calls onViewPositionChanged.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the content view can be captured, and only by a pointer that went down on the
            // left edge.
            return view == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range tells the helper that the content can move horizontally, so a
            // horizontal move past the touch slop can start a drag.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its own width, so it can only move right; on a
            // 1080-wide view, -30 becomes 0 and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // A zero width is treated as 1 to avoid dividing by zero; an offset of 540 on a
            // 1080-wide view gives 0.5.
            mScrollPercent = Math.abs((float) left / (mContentView.getWidth() == 0 ? 1 : mContentView.getWidth()));
            invalidate();
            // At the full width the content is off screen; settling after a release and
            // scrollToFinishActivity both end here.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int childWidth = releasedChild.getWidth();
            // Any rightward fling velocity finishes; with no velocity, more than half the width
            // finishes; a leftward fling, or a stop at or below half, snaps back. A stop at 0.6
            // with xvel 0 settles at childWidth.
            int left = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? childWidth : 0;
            // The settle is carried out by the computeScroll frames that the invalidate starts.
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
