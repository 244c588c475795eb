/*
 * An ImageSpan that draws its drawable against the bottom of the line, on the baseline, or centred
 * between the text's ascent and descent, and that reports line metrics sized to the drawable. Both
 * draw and getSize read the drawable's bounds, so the bounds must be set before the span is laid
 * out.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * A verticle image span.
 */
public class VerticalImageSpan extends ImageSpan {

    private static final int DEFAULT_ALIGN = ALIGN_CENTER;

    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        final Drawable drawable = getDrawable();
        canvas.save();

        final Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
        // The default case lines up the drawable's bottom with the bottom of the line.
        int transY = bottom - drawable.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fmInt.descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Example: baseline y 50, ascent -30 and descent 8 give a text middle of 39; a 20 px
            // tall drawable is moved to 29, so its middle lies at 39.
            transY = (y + fmInt.descent + y + fmInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fmIntOut
    ) {
        // The span is as wide as the right edge of the drawable's bounds; fmIntOut is null when
        // only the width is requested.
        final Rect rect = getDrawable().getBounds();

        if (fmIntOut != null) {
            final Paint.FontMetricsInt fmIntIn = paint.getFontMetricsInt();

            final int fmInHeight = fmIntIn.bottom - fmIntIn.top;
            final int drHeight = rect.bottom - rect.top;

            final int fontHalf = fmInHeight / 2;
            final int textHalf = drHeight / 2;

            // Example: a font height of 40 and a drawable height of 24 give an ascent of -22 and a
            // descent of 2, so the reported height equals the drawable's 24 px, shifted up by a
            // quarter of the font height.
            final int strikes = textHalf - fontHalf / 2;
            final int ascent = -(textHalf + fontHalf / 2);

            fmIntOut.ascent = ascent;
            fmIntOut.descent = strikes;
            fmIntOut.top = fmIntOut.ascent;
            fmIntOut.bottom = strikes;
        }

        return rect.right;
    }
}
