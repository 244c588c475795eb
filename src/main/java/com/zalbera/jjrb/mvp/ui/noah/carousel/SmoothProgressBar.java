/*
 * A View that draws a horizontal bar as two rounded rectangles. A translucent white background
 * fills the view, and a white foreground covers getWidth() * progress / max from the left edge.
 * setProgress and the colour and radius setters redraw at once. setMax only stores the scale, so
 * it should be set before progress, as ProgressViewHolder does. Progress is not limited to 0..max;
 * the drawn width follows the ratio as given.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * description 圆角进度条
 */
public class SmoothProgressBar extends View {
    private float progress = 0;
    private float max = 100;
    private Paint progressPaint;
    private Paint backgroundPaint;
    /**
     * In pixels, applied to both the background and the progress shapes.
     */
    private float cornerRadius = 10;

    /**
     * The rects and paths are reused on every draw, so onDraw does not allocate.
     */
    private final RectF backgroundRect = new RectF();
    private final RectF progressRect = new RectF();
    private final Path backgroundPath = new Path();
    private final Path progressPath = new Path();


    public SmoothProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Progress paint
        progressPaint = new Paint();
        progressPaint.setColor(0xFFFFFFFF); // White
        progressPaint.setStrokeWidth(10);

        // Background paint
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x33ffffff); // Semi-transparent white
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background
        backgroundRect.set(0, 0, getWidth(), getHeight());
        backgroundPath.reset();
        backgroundPath.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(backgroundPath, backgroundPaint);

        // Draw progress
        float progressWidth = getWidth() * (progress / max);
        progressRect.set(0, 0, progressWidth, getHeight());
        progressPath.reset();
        progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(progressPath, progressPaint);

    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /**
     * No redraw is triggered; the new scale shows on the next invalidate.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Takes fractional values, so each timer step redraws even when it is less than one unit.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }
}
