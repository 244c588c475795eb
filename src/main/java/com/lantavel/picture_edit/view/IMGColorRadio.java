/*
 * Draws the radio button itself in onDraw, in place of its button drawable and background. The
 * checked state therefore shows only through the size of the swatch. Both colours are read once
 * from the styled attributes, with white as the default. setColor redraws the swatch, while the
 * ring colour has no setter.
 */
package com.lantavel.picture_edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A colour choice of the editor: a round swatch of its colour (app:image_color), ringed with image_stroke_color,
 * larger when checked.
 */
public class IMGColorRadio extends RadioButton {

    private int color = Color.WHITE;
    private int strokeColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the app's R: its attr ids are the ones the resources were packaged with
        TypedArray a = context.obtainStyledAttributes(attrs, com.zalbera.jjrb.R.styleable.IMGColorRadio);
        color = a.getColor(com.zalbera.jjrb.R.styleable.IMGColorRadio_image_color, Color.WHITE);
        strokeColor = a.getColor(com.zalbera.jjrb.R.styleable.IMGColorRadio_image_stroke_color, Color.WHITE);
        a.recycle();
        // With these removed and super.onDraw not called below, the swatch is all that is drawn,
        // label text included.
        setButtonDrawable(null);
        setBackground(null);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is a share of the shorter half-side: 0.9 when checked, 0.65 otherwise. On a
        // 40x40 view that is 18 px against 13 px.
        float radius = Math.min(cx, cy) * (isChecked() ? 0.9f : 0.65f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(color);
        // The inner fill at 80% of the radius leaves a ring of stroke colour a fifth of the radius
        // wide, 3.6 px in the checked 40 px example.
        canvas.drawCircle(cx, cy, radius * 0.8f, paint);
    }
}
