/*
 * Draws an ImageView with rounded or circular corners and an optional outline. Attributes or
 * setters fill the radii array and flags; onSizeChanged and the shape setters rebuild clipPath
 * (the visible shape) and outsidePath (the view's rectangle minus that shape). draw renders the
 * normal image into an offscreen layer, erases outsidePath from it, then strokes the shape's edge
 * before compositing the layer.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravator.xinhuasdk.R;

/**
 * @类描述: 圆角ImageView，四个角可分别设置半径，也可裁成圆形，并可描边。
 * The picture and background are drawn into a layer and everything outside the rounded outline
 * is cleared, so any drawable (placeholder, Glide result, color) gets the same corners. Radii and
 * stroke width are in pixels.
 * <p>
 * XML attributes (declare-styleable RCImageView): round_corner, round_corner_top_left,
 * round_corner_top_right, round_corner_bottom_left, round_corner_bottom_right (dimension),
 * round_as_circle (boolean), stroke_width (dimension), stroke_color (color).
 */
public class RCImageView extends AppCompatImageView {

    /**
     * Eight floats are four x/y radius pairs; setCorner writes the same value to both, so each
     * corner is a circular arc.
     */
    private final float[] radii = new float[8];
    private boolean roundAsCircle;
    private int strokeWidth;
    private int strokeColor = Color.WHITE;

    private final Path clipPath = new Path();
    /**
     * Everything inside the view's bounds but outside clipPath; this is the region erased on every
     * draw.
     */
    private final Path outsidePath = new Path();
    private final RectF layer = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_OUT clears the destination wherever the source paint is opaque and keeps it where the
     * paint is transparent, so only the paint's alpha matters.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCImageView);
            int corner = ta.getDimensionPixelSize(R.styleable.RCImageView_round_corner, 0);
            // Each corner falls back to round_corner: with round_corner 8px and
            // round_corner_top_left 0px, the top left is square and the other three have an 8px
            // radius.
            int topLeft = ta.getDimensionPixelSize(R.styleable.RCImageView_round_corner_top_left, corner);
            int topRight = ta.getDimensionPixelSize(R.styleable.RCImageView_round_corner_top_right, corner);
            int bottomLeft = ta.getDimensionPixelSize(R.styleable.RCImageView_round_corner_bottom_left, corner);
            int bottomRight = ta.getDimensionPixelSize(R.styleable.RCImageView_round_corner_bottom_right, corner);
            roundAsCircle = ta.getBoolean(R.styleable.RCImageView_round_as_circle, false);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.RCImageView_stroke_width, 0);
            strokeColor = ta.getColor(R.styleable.RCImageView_stroke_color, Color.WHITE);
            ta.recycle();
            // Calls follow addRoundRect order, so bottomRight goes to index 2 and bottomLeft to
            // index 3.
            setCorner(0, topLeft);
            setCorner(1, topRight);
            setCorner(2, bottomRight);
            setCorner(3, bottomLeft);
        }
        // Opaque white makes the DST_OUT pass clear the erased pixels fully.
        paint.setColor(Color.WHITE);
    }

    /**
     * Corner index in the order Path.addRoundRect reads them: 0 top left, 1 top right, 2 bottom
     * right, 3 bottom left.
     */
    private void setCorner(int index, int radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offscreen layer covers the whole view, so the erase and the stroke are limited to
        // this view's pixels.
        layer.set(0, 0, w, h);
        refreshPath();
    }

    private void refreshPath() {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        outsidePath.reset();
        // Before layout both paths stay empty, so draw erases nothing.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The shape follows the padded area, so any background drawn in the padding lies in
        // outsidePath and is erased.
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (roundAsCircle) {
            // The circle uses the smaller side of the padded area: an area 200 by 100 gives a
            // centred circle of radius 50.
            float d = Math.min(area.width(), area.height());
            clipPath.addCircle(area.centerX(), area.centerY(), d / 2, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
        outsidePath.addRect(0, 0, w, h, Path.Direction.CW);
        // DIFFERENCE leaves only the part of the full rectangle that lies outside the clip shape.
        outsidePath.op(clipPath, Path.Op.DIFFERENCE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!needsClip()) {
            super.draw(canvas);
            return;
        }
        // Without the layer, DST_OUT would also clear whatever lies behind this view in the
        // window.
        int saved = canvas.saveLayer(layer, null);
        super.draw(canvas);
        paint.setXfermode(clearMode);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(outsidePath, paint);
        paint.setXfermode(null);
        if (strokeWidth > 0) {
            // The outline is centred on the clip edge, so half of a doubled width stays inside.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setColor(strokeColor);
            // The clip stays in force until restoreToCount below discards it along with the layer.
            canvas.clipPath(clipPath);
            canvas.drawPath(clipPath, paint);
            // The colour goes back to white because the next frame's erase uses this paint, and a
            // stroke colour with partial alpha would erase only partly.
            paint.setColor(Color.WHITE);
        }
        canvas.restoreToCount(saved);
    }

    private boolean needsClip() {
        // With no rounding, no circle and no stroke, the plain draw skips the cost of the
        // offscreen layer.
        if (roundAsCircle || strokeWidth > 0) {
            return true;
        }
        for (float radius : radii) {
            if (radius > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same radius for all four corners.
     */
    public void setRadius(int radius) {
        for (int i = 0; i < 4; i++) {
            setCorner(i, radius);
        }
        onShapeChanged();
    }

    public void setTopLeftRadius(int radius) {
        setCorner(0, radius);
        onShapeChanged();
    }

    public void setTopRightRadius(int radius) {
        setCorner(1, radius);
        onShapeChanged();
    }

    public void setBottomRightRadius(int radius) {
        setCorner(2, radius);
        onShapeChanged();
    }

    public void setBottomLeftRadius(int radius) {
        setCorner(3, radius);
        onShapeChanged();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        // When true, the circle is used and the corner radii are ignored until it is turned off.
        this.roundAsCircle = roundAsCircle;
        onShapeChanged();
    }

    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    /**
     * Outline width in pixels; 0 draws no outline.
     */
    public void setStrokeWidth(int strokeWidth) {
        // Width and colour do not change either path, so these setters only redraw.
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    private void onShapeChanged() {
        // The radii and circle flag feed clipPath, so both paths are rebuilt before the redraw.
        refreshPath();
        invalidate();
    }
}
