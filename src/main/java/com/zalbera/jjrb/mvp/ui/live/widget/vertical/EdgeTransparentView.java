/*
 * Fades the edges of its child views to transparent by drawing each child into an offscreen layer
 * and then erasing gradient bands along the chosen edges. A paint with a white-to-transparent
 * gradient and DST_OUT mode is built from the XML attributes, and its shader is attached in
 * onSizeChanged. drawChild rotates the canvas so that one top-edge rectangle serves every edge.
 * The edges are chosen by the bitmask in edgeMode, where 0 means all four.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * Description:A FrameLayout that supports edge transparent.
 */
public class EdgeTransparentView extends FrameLayout {

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Bit flags tested against edgeMode: 1, 2, 4 and 8. For example, a mode of 5 matches both
     * edgeFlagTop and edgeFlagLeft.
     */
    private int edgeFlagTop = 1;
    private int edgeFlagBottom = edgeFlagTop << 1;
    private int edgeFlagLeft = edgeFlagTop << 2;
    private int edgeFlagRight = edgeFlagTop << 3;

    private Paint mPaint;
    private int edgeMode;
    private float fadeHeight;//透明度渐变高度
    private int[] gradientColors = new int[]{Color.WHITE, Color.TRANSPARENT};
    private float[] gradientPositions = new float[]{0, 1};
    private int viewWidth;
    private int viewHeight;

    private void initAttributes(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination alpha in proportion to source alpha. Where the gradient is
        // opaque white the child's pixels vanish, and where it is transparent they are kept.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Reads the first two attributes of the styleable. The first is an int edge mask that
        // defaults to 0 (all edges), and the second is the fade length, which defaults to 24dp
        // converted to pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        edgeMode = array.getInt(0, 0);
        fadeHeight = array.getDimension(1, DensityUtils.dp2px(getContext(), 24.0F));
        array.recycle();
    }

    private void updateShader() {
        // The gradient runs from y=0 (white, erasing fully) to y=fadeHeight (transparent, erasing
        // nothing). CLAMP keeps anything past fadeHeight transparent.
        Shader shader = new LinearGradient(0, 0, 0, fadeHeight, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The layer isolates each child, so the DST_OUT rectangles erase only that child's pixels
        // and not what the parent has already drawn. restoreToCount(sc) then composites the faded
        // result.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean more = super.drawChild(canvas, child, drawingTime);
        if ((edgeMode == 0) || ((edgeMode & edgeFlagTop) != 0)) {
            canvas.drawRect(0, 0, viewWidth, fadeHeight, mPaint);
        }

        if ((edgeMode == 0) || ((edgeMode & edgeFlagBottom) != 0)) {
            int saveCount = canvas.save();
            // Rotating 180 degrees about the centre maps the top band onto the bottom edge, so the
            // same rectangle and shader can be reused.
            canvas.rotate(180, viewWidth / 2, viewHeight / 2);
            canvas.drawRect(0, 0, viewWidth, fadeHeight, mPaint);
            canvas.restoreToCount(saveCount);
        }

        // After a 90 or 270 degree rotation about the centre, width and height swap roles.
        // Shifting by half their difference puts the band's y=0 on a vertical side, and widening
        // the rectangle by diff on each side makes it as long as the view is tall. For example, a
        // 100x300 view gives diff=100, so the rectangle spans x from -100 to 200, which is 300
        // pixels.
        int diff = (viewHeight - viewWidth) / 2;
        if ((edgeMode == 0) || ((edgeMode & edgeFlagLeft) != 0)) {
            int saveCount = canvas.save();
            canvas.rotate(90, viewWidth / 2, viewHeight / 2);
            canvas.translate(0, diff);
            canvas.drawRect(0 - diff, 0, viewWidth + diff, fadeHeight, mPaint);
            canvas.restoreToCount(saveCount);
        }

        if ((edgeMode == 0) || ((edgeMode & edgeFlagRight) != 0)) {
            int saveCount = canvas.save();
            canvas.rotate(270, viewWidth / 2, viewHeight / 2);
            canvas.translate(0, diff);
            canvas.drawRect(0 - diff, 0, viewWidth + diff, fadeHeight, mPaint);
            canvas.restoreToCount(saveCount);
        }
        canvas.restoreToCount(sc);
        return more;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until this first runs, viewWidth and viewHeight are 0, so the bands drawn in drawChild
        // have no width.
        updateShader();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
