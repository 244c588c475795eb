/*
 * A View that computes a square scan box from its size, rectWidth and verticalBias, then draws the
 * mask, border, corners, moving line and tip text around it. onDraw requests a redraw of the box
 * every 16 ms, so it keeps repainting for as long as it is shown. The line's position is derived
 * from the time elapsed since animStart. Most setters only store a value, which appears at the
 * next draw. setRectWidth and setVerticalBias recompute the box, and setRectWidth and setTipText
 * also call invalidate.
 */
package com.dravator.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame drawn over the camera preview: the dimmed mask around a square box, its border and corners, a
 * scan line moving down the box (a colour or a bitmap) and a tip text above or below it.
 */
public class ScanView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The scan box, recomputed by updateFrame. It stays empty until the view has a size.
     */
    private final Rect frame = new Rect();

    private int rectWidth;
    private String tipText;
    private int scanLineColor = Color.parseColor("#FF1FB3E2");
    private Bitmap scanLineBitmap;
    private int borderColor = Color.parseColor("#7FFFFFFF");
    private int maskColor = Color.parseColor("#60000000");
    private int cornerColor = Color.parseColor("#FF1FB3E2");
    private int cornerLength;
    private int cornerSize;
    private boolean onlyDecodeScanBoxArea;
    private boolean showLocationPoint;
    private int animTime = 1000;
    private int borderSize;
    private int scanLineMargin;
    private float verticalBias = 0.45f;
    private boolean tipTextBelowRect = true;
    private int tipBackgroundRadius;
    /**
     * 0 means the animation has not started; the first draw sets it to the current time.
     */
    private long animStart;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default sizes come from screen density. At density 3 this gives a corner length of 60
        // px, a corner size of 9 px, a border of 3 px and a line margin of 12 px.
        float density = getResources().getDisplayMetrics().density;
        cornerLength = (int) (20 * density);
        cornerSize = (int) (3 * density);
        // Ensures the border is at least 1 px on low-density screens, where (int) density could be
        // 0.
        borderSize = Math.max(1, (int) density);
        scanLineMargin = (int) (4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The scan box, in view pixels. */
    public Rect getFrameRect() {
        // Returns a copy, so a caller cannot move the box by changing the returned Rect.
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    private void updateFrame() {
        int w = getWidth();
        int h = getHeight();
        // A positive rectWidth is clamped to the smaller side; otherwise the box is 65% of that
        // side. For a 1080×1920 view, 1080 × 0.65 gives 702.
        int size = rectWidth > 0 ? Math.min(rectWidth, Math.min(w, h)) : (int) (Math.min(w, h) * 0.65f);
        int left = (w - size) / 2;
        // verticalBias splits the free height above and below the box. Continuing the example,
        // left is (1080 - 702) / 2 = 189 and top is (1920 - 702) × 0.45 = 548.
        int top = (int) ((h - size) * verticalBias);
        frame.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The box is empty before the first size change or when the view has zero size, so it is
        // computed here.
        if (frame.isEmpty()) {
            updateFrame();
        }
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four mask rectangles surround the box. The top and bottom bands span the full width, and
        // the side bands only the box's height, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        paint.setColor(borderColor);
        // The stroke is centered on the box edges, half inside and half outside.
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        int l = cornerLength;
        int s = cornerSize;
        // Each corner is two filled bars: a horizontal one cornerLength wide and cornerSize tall,
        // and a vertical one the other way round.
        canvas.drawRect(frame.left, frame.top, frame.left + l, frame.top + s, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + s, frame.top + l, paint);
        canvas.drawRect(frame.right - l, frame.top, frame.right, frame.top + s, paint);
        canvas.drawRect(frame.right - s, frame.top, frame.right, frame.top + l, paint);
        canvas.drawRect(frame.left, frame.bottom - s, frame.left + l, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - l, frame.left + s, frame.bottom, paint);
        canvas.drawRect(frame.right - l, frame.bottom - s, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - s, frame.bottom - l, frame.right, frame.bottom, paint);

        long now = System.currentTimeMillis();
        if (animStart == 0) {
            animStart = now;
        }
        // progress runs from 0 up to just below 1 and wraps every animTime ms. Math.max(1, …)
        // avoids division by zero when animTime is 0 or negative. For example, 2350 ms elapsed
        // with an animTime of 1000 gives 0.35.
        float progress = ((now - animStart) % Math.max(1, animTime)) / (float) Math.max(1, animTime);
        // The line moves from top + margin to bottom - margin. With the box above (top 548, height
        // 702, margin 12): 548 + 12 + 678 × 0.35 = 797.
        int lineY = frame.top + scanLineMargin + (int) ((frame.height() - scanLineMargin * 2) * progress);
        if (scanLineBitmap != null) {
            // The bitmap is stretched to the box width minus both margins and keeps its own
            // height, centered on lineY.
            RectF dst = new RectF(frame.left + scanLineMargin, lineY - scanLineBitmap.getHeight() / 2f,
                    frame.right - scanLineMargin, lineY + scanLineBitmap.getHeight() / 2f);
            canvas.drawBitmap(scanLineBitmap, null, dst, null);
        } else {
            paint.setColor(scanLineColor);
            // Without a bitmap, the line is a 2 px bar in scanLineColor.
            canvas.drawRect(frame.left + scanLineMargin, lineY - 1, frame.right - scanLineMargin, lineY + 1, paint);
        }

        if (!TextUtils.isEmpty(tipText)) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float gap = 24 * getResources().getDisplayMetrics().density;
            // Below the box, subtracting the negative ascent puts the text's top gap px under the
            // box. Above it, subtracting the descent puts the text's bottom gap px over the box.
            float y = tipTextBelowRect ? frame.bottom + gap - fm.ascent : frame.top - gap - fm.descent;
            if (tipBackgroundRadius > 0) {
                float tw = textPaint.measureText(tipText);
                paint.setColor(Color.parseColor("#66000000"));
                // The background extends past the text by the radius on each side horizontally and
                // by half the radius vertically.
                canvas.drawRoundRect(new RectF(w / 2f - tw / 2 - tipBackgroundRadius, y + fm.ascent - tipBackgroundRadius / 2f,
                        w / 2f + tw / 2 + tipBackgroundRadius, y + fm.descent + tipBackgroundRadius / 2f), tipBackgroundRadius, tipBackgroundRadius, paint);
            }
            canvas.drawText(tipText, w / 2f, y, textPaint);
        }
        // Asks for only the box area to be redrawn again after 16 ms, which drives the line
        // animation.
        postInvalidateDelayed(16, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        // The box is recomputed at once, so getFrameRect reflects the new width before the next
        // draw.
        updateFrame();
        invalidate();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    public String getTipText() {
        return tipText;
    }

    public void setScanLineColor(int color) {
        this.scanLineColor = color;
    }

    public void setScanLineBitmap(Bitmap bitmap) {
        this.scanLineBitmap = bitmap;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
    }

    public void setCornerLength(int length) {
        this.cornerLength = length;
    }

    public void setCornerSize(int size) {
        this.cornerSize = size;
    }

    public void setOnlyDecodeScanBoxArea(boolean only) {
        this.onlyDecodeScanBoxArea = only;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public void setShowLocationPoint(boolean show) {
        this.showLocationPoint = show;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setBorderSize(int size) {
        this.borderSize = size;
    }

    public void setScanLineMargin(int margin) {
        this.scanLineMargin = margin;
    }

    public void setVerticalBias(float bias) {
        this.verticalBias = bias;
        // The box moves right away, but no invalidate is requested here, so the change shows at
        // the next draw.
        updateFrame();
    }

    public void setTipTextBelowRect(boolean below) {
        this.tipTextBelowRect = below;
    }

    public void setTipBackgroundRadius(int radius) {
        this.tipBackgroundRadius = radius;
    }
}
