/*
 * Slide-back container that takes over the activity's content view. ViewDragHelper drags the
 * content right, starting only at the left edge, and the previous screen is painted in the strip
 * it uncovers. The drag position is kept in mContentLeft and mScrollPercent, which onLayout,
 * drawChild and the finish animation all read. Touches are handled only while gestures are
 * enabled, no finish is running and the helper reports a previous screen. A drag that reaches full
 * width, or scrollToFinish, ends the activity with no window transition.
 */
package com.dravator.xinhuasdk.base.parallaxbacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * ================================================
 * 视差滑动返回: 放在 Activity 的 DecorView 和内容之间 ({@link #attachTo(ParallaxBackHelper)}). 从左边缘向右拖动
 * 内容时, 内容左侧画出上一个 Activity 的界面 (由上一个 {@link ParallaxBackHelper} 绘制), 它以一半的速度跟着移动,
 * 并盖一层随距离变淡的遮罩. 松手时超过一半宽度 (或向右快速滑动) 就关闭 Activity, 否则内容回到原位.
 * ================================================
 */
public class ParallaxBackLayout extends FrameLayout {

    /**
     * 松手时超过内容宽度的这个比例就关闭
     */
    private static final float SCROLL_THRESHOLD = 0.5f;
    /**
     * 上一个界面随拖动移动的比例
     */
    private static final float PARALLAX_RATE = 0.5f;
    /**
     * Scrim drawn over the previous screen; drawPrevious lowers its alpha as the drag grows.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    private static final long FINISH_ANIMATION_DURATION = 250;

    /**
     * 手势滑动关闭 Activity 时的回调
     */
    public interface GestureSideslipCloseCallback {
        void onGestureSideslipClose();
    }

    private final Activity mActivity;
    private final ViewDragHelper mDragHelper;
    private ParallaxBackHelper mHelper;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Set when a finish starts and never cleared, so it blocks touch handling and repeated
     * scrollToFinish calls.
     */
    private boolean mFinishing;
    private int mContentLeft;
    private float mScrollPercent;
    private GestureSideslipCloseCallback mCallGestureSideslipClose;

    public ParallaxBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        float density = getResources().getDisplayMetrics().density;
        // Flings slower than 400 dp/s count as no fling; at density 3 that is 1200 px/s.
        mDragHelper.setMinVelocity(400 * density);
    }

    /**
     * 把 Activity 当前的内容移入本布局, 再把本布局放进 DecorView; 窗口背景交给内容, 拖动时才画得出下层界面
     */
    public void attachTo(ParallaxBackHelper helper) {
        mHelper = helper;
        // When already attached, only the helper is replaced and the views are not moved again.
        if (mContentView != null) {
            return;
        }
        TypedArray a = mActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The window background moves onto the content, so the content stays opaque while the
        // window turns transparent.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The first DecorView child moves under this layout and this layout takes its place, so a
        // drag moves the whole content.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 启用/禁用手势滑动关闭
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public GestureSideslipCloseCallback getCallGestureSideslipClose() {
        return mCallGestureSideslipClose;
    }

    public void setCallGestureSideslipClose(GestureSideslipCloseCallback callback) {
        mCallGestureSideslipClose = callback;
    }

    /**
     * 以滑出动画关闭 Activity; 还没有依附到 Activity 或还没有宽度时直接关闭
     */
    public void scrollToFinish() {
        if (mFinishing) {
            return;
        }
        mFinishing = true;
        // If the layout is not attached or has no width, there is nothing to animate, so the
        // activity finishes at once.
        if (mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        // Animates from the current left, possibly mid-drag, to the full width. Each frame shifts
        // the content by the difference and updates the percentage; for example, left 540 of width
        // 1080 gives 0.5.
        ValueAnimator animator = ValueAnimator.ofInt(mContentView.getLeft(), getWidth());
        animator.setDuration(FINISH_ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            int left = (int) animation.getAnimatedValue();
            ViewCompat.offsetLeftAndRight(mContentView, left - mContentView.getLeft());
            mContentLeft = left;
            mScrollPercent = (float) left / getWidth();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        });
        animator.start();
    }

    private void finishActivity() {
        // The isFinishing check stops a second finish from the drag callback or the animation. The
        // zero transition avoids a window animation after the content has already slid out.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private boolean hasPrevious() {
        return mHelper != null && mHelper.hasPrevious();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no previous screen there is nothing to reveal, so touches go straight to the
        // content.
        if (!mEnable || mFinishing || !hasPrevious()) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper 在多指时可能越界, 此时不拦截
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mFinishing || !hasPrevious()) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returns true so this layout keeps receiving the rest of the gesture once the drag helper
        // has it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Places the content at mContentLeft instead of 0, so a relayout during a drag or
            // settle keeps its position.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The previous screen is painted only while the content is shifted to the right.
        if (child == mContentView && mContentLeft > 0) {
            drawPrevious(canvas, child);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * 在内容左侧画上一个界面: 它从左边 -宽度*PARALLAX_RATE 处随拖动移到 0, 遮罩随之变淡
     */
    private void drawPrevious(Canvas canvas, View child) {
        ParallaxBackHelper previous = mHelper == null ? null : mHelper.getPreviousHelper();
        canvas.save();
        // Clipped to the strip left of the content, so neither the previous screen nor the scrim
        // draws over the content.
        canvas.clipRect(0, 0, child.getLeft(), getHeight());
        if (previous != null && previous.getParallaxBackLayout().getContentView() != null) {
            // Example: width 1080 and content left 540 give an offset of -270. The previous screen
            // moves at half the drag speed and reaches 0 when the content reaches the full width.
            float offset = (child.getLeft() - getWidth()) * PARALLAX_RATE;
            canvas.translate(offset, 0);
            previous.drawContent(canvas);
            canvas.translate(-offset, 0);
        }
        int baseAlpha = (DEFAULT_SCRIM_COLOR & 0xff000000) >>> 24;
        // Starts from the colour's own alpha, 153, and shrinks linearly: at 40% dragged it is
        // (int)(153 * 0.6) = 91.
        int alpha = (int) (baseAlpha * (1 - mScrollPercent));
        canvas.drawColor(alpha << 24 | (DEFAULT_SCRIM_COLOR & 0xffffff));
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased one frame at a time until the helper
        // reports that it is done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the content view can be captured, and only when the touch began at the left
            // edge.
            return view == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper treat the content as draggable horizontally
            // when it checks touch slop.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within 0 and the width: for width 1080, -20 becomes 0 and 1200 becomes
            // 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // A width of 0 is replaced by 1 so the division works before layout.
            int width = mContentView.getWidth() == 0 ? 1 : mContentView.getWidth();
            mScrollPercent = Math.abs((float) left / width);
            invalidate();
            // Reaching full width ends the activity. The gesture callback is skipped while
            // mFinishing is set, and finishActivity ignores an activity that is already finishing.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                if (!mFinishing && mCallGestureSideslipClose != null) {
                    mCallGestureSideslipClose.onGestureSideslipClose();
                }
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int childWidth = releasedChild.getWidth();
            // Any rightward fling settles to the full width, and any leftward fling settles back
            // to 0. With no horizontal speed the drag must be past half the width; for example,
            // width 1080 released at 600 with xvel 0 settles to 1080.
            int left = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? childWidth : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
