/*
 * Draws a loading spinner: an arc with a fixed 270-degree sweep whose start angle a ValueAnimator
 * moves from 0 to 360 degrees each second. The animator exists only while the view is attached and
 * shown; the attach, detach and visibility callbacks all route through updateAnimation to create
 * or cancel it. onMeasure supplies a default size and onSizeChanged fits a centred square arc to
 * whatever size is given.
 */
package com.dravator.xinhuasdk.widget.load;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * @类描述: 加载中转圈动画。
 * A three-quarter arc that turns once a second while the view is attached and visible. Without a
 * size from the layout it is 36dp square; the stroke is a tenth of the smaller side.
 */
public class Loading extends View {

    private static final int DEFAULT_SIZE_DP = 36;
    private static final int DEFAULT_COLOR = 0xFF999999;
    private static final long TURN_DURATION_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float angle;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(DEFAULT_COLOR);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 36 * 2.625 =
        // 94.5, and 94.5 + 0.5 truncates to 95.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        // resolveSize keeps an exact size from the layout, caps the default at an at-most limit,
        // and uses the default when the parent sets no limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 120 by 80 view the smaller side is 80, so the stroke is 8px; views under 10px
        // still get a 1px stroke.
        float stroke = Math.max(1f, Math.min(w, h) / 10f);
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the arc, so insetting by half its width keeps it inside the
        // view: for 120 by 80, side 80, left 20, top 0 give the rect (24, 4, 96, 76).
        float inset = stroke / 2f;
        float side = Math.min(w, h);
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        arcRect.set(left + inset, top + inset, left + side - inset, top + side - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angle is in degrees clockwise from three o'clock; a 270 sweep leaves a quarter gap,
        // and useCenter false draws no wedge lines to the centre.
        canvas.drawArc(arcRect, angle, 270, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also runs when an ancestor changes visibility, and isShown checks the ancestors, so
        // hiding a parent stops the animator.
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // Without this guard, repeated attach or visibility events would start a second animator
        // on top of the first.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // With the linear interpolator the angle grows evenly: 250ms into a turn it is 90.
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets the next startAnimation build a fresh animator; the last
            // angle stays until that animator's first update.
            animator = null;
        }
    }
}
