/*
 * Rounded-rectangle outline that fills clockwise from the top center as progress goes from 0 to
 * 100. onSizeChanged builds the outline path; setProgress clamps the value and either jumps or
 * animates animatedProgress toward it; onDraw strokes the whole outline, then the leading fraction
 * of its length with the progress paint. Nothing is drawn until the view has a non-zero size.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 圆角矩形进度条
 */
public class RoundedRectProgressView extends View {

    private static final int PROGRESS_COLOR = Color.parseColor("#FF4FB2FF");
    private static final int BACKGROUND_COLOR = Color.parseColor("#FFA1A1A1");

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path backgroundPath = new Path();
    private final Path progressPath = new Path();
    private final RectF backgroundRect = new RectF();
    private final RectF arcRect = new RectF();
    private final PathMeasure pathMeasure = new PathMeasure();

    private float strokeWidth;
    private float cornerRadius;
    /**
     * Last clamped value passed to setProgress, used to ignore repeated calls.
     */
    private float targetProgress;
    /**
     * Value actually drawn; the animator moves it toward targetProgress.
     */
    private float animatedProgress;
    private ValueAnimator progressAnimator;

    public RoundedRectProgressView(Context context) {
        this(context, null);
    }

    public RoundedRectProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 2dp stroke and 6dp corner radius in pixels, e.g. 6px and 18px at density 3.
        strokeWidth = dpToPx(2);
        cornerRadius = dpToPx(6);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(BACKGROUND_COLOR);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildRoundedRectPath(w, h);
    }

    /**
     * The rectangle is inset by half the stroke so the stroke stays inside the view; e.g. width
     * 100 with a 6px stroke gives left 3 and right 97. A zero size leaves the path empty, which
     * onDraw treats as nothing to draw.
     */
    private void buildRoundedRectPath(int width, int height) {
        backgroundPath.reset();
        if (width <= 0 || height <= 0) {
            return;
        }

        float inset = strokeWidth / 2f;
        float left = inset;
        float top = inset;
        float right = width - inset;
        float bottom = height - inset;
        backgroundRect.set(left, top, right, bottom);

        // The radius is capped at half the shorter side; e.g. a 20px-high view with a 6px stroke
        // has an inner height of 14, so the radius is min(18, 7) = 7.
        float radius = Math.min(cornerRadius, Math.min(backgroundRect.width(), backgroundRect.height()) / 2f);
        float startX = backgroundRect.centerX();

        // The path starts and ends at the top center and runs clockwise through the four corner
        // arcs, so progress starts at the top center.
        backgroundPath.moveTo(startX, backgroundRect.top);
        backgroundPath.lineTo(backgroundRect.right - radius, backgroundRect.top);
        arcRect.set(backgroundRect.right - (radius * 2f), backgroundRect.top, backgroundRect.right, backgroundRect.top + (radius * 2f));
        backgroundPath.arcTo(arcRect, -90f, 90f);
        backgroundPath.lineTo(backgroundRect.right, backgroundRect.bottom - radius);
        arcRect.set(backgroundRect.right - (radius * 2f), backgroundRect.bottom - (radius * 2f), backgroundRect.right, backgroundRect.bottom);
        backgroundPath.arcTo(arcRect, 0f, 90f);
        backgroundPath.lineTo(backgroundRect.left + radius, backgroundRect.bottom);
        arcRect.set(backgroundRect.left, backgroundRect.bottom - (radius * 2f), backgroundRect.left + (radius * 2f), backgroundRect.bottom);
        backgroundPath.arcTo(arcRect, 90f, 90f);
        backgroundPath.lineTo(backgroundRect.left, backgroundRect.top + radius);
        arcRect.set(backgroundRect.left, backgroundRect.top, backgroundRect.left + (radius * 2f), backgroundRect.top + (radius * 2f));
        backgroundPath.arcTo(arcRect, 180f, 90f);
        backgroundPath.lineTo(startX, backgroundRect.top);
    }

    /**
     * Clamps to 0..100, e.g. 150 gives 100 and -5 gives 0; a value equal to the last target
     * returns without restarting an animation.
     */
    public void setProgress(float progress) {
        float newProgress = Math.max(0f, Math.min(100f, progress));
        if (targetProgress == newProgress) {
            return;
        }
        targetProgress = newProgress;
        animateProgressTo(newProgress);
    }

    private void animateProgressTo(float endProgress) {
        // Cancelling leaves animatedProgress at the value it had reached, which becomes the start
        // of the next step.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        // Only forward steps from a non-zero value that stay below 100 animate, linearly over 320
        // ms; e.g. 30 to 60 animates, while 60 to 20, 0 to 40 and 80 to 100 jump at once.
        if (endProgress <= animatedProgress || animatedProgress <= 0f || endProgress >= 100f) {
            animatedProgress = endProgress;
            invalidate();
            return;
        }

        progressAnimator = ValueAnimator.ofFloat(animatedProgress, endProgress);
        progressAnimator.setDuration(320L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        animatedProgress = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is empty until the view has a size.
        if (backgroundPath.isEmpty()) {
            return;
        }

        canvas.drawPath(backgroundPath, backgroundPaint);
        if (animatedProgress <= 0f) {
            return;
        }

        progressPath.reset();
        pathMeasure.setPath(backgroundPath, false);
        // The progress length is that fraction of the perimeter; e.g. a 300px path at 25 draws the
        // first 75px from the top center.
        float progressLength = pathMeasure.getLength() * animatedProgress / 100f;
        pathMeasure.getSegment(0f, progressLength, progressPath, true);
        canvas.drawPath(progressPath, progressPaint);
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
