/*
 * Puts an icon in front of a TextView's text by placing an ImageSpan on a two-space prefix and
 * concatenating the caller's text after it. The public method loads the drawable from a resource
 * id and passes it to the private overload, which sizes it to its intrinsic bounds.
 * CustomImageSpan overrides getSize to set the line metrics and draw to place the icon vertically,
 * centring it on the font when built with ALIGN_FONTCENTER.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class DrawableInTxtUtils {
    /**
     * setCompoundDrawables不能控制Drawable的位置，故采用这种方式；
     * 文字前添加icon
     *
     * @param context  上下文
     * @param textView 需要添加icon的textview
     * @param text     文字内容
     * @param resId    需要添加的icon
     */
    public static void setDrawableInTxt(Context context, TextView textView, CharSequence text, int resId) {
        // If the drawable comes back null, the overload still sets the text, just behind a blank
        // two-space prefix.
        setDrawableInTxt(textView, text, ContextCompat.getDrawable(context, resId));
    }

    private static void setDrawableInTxt(TextView textView, CharSequence text, Drawable drawable) {
        // The span covers only the first space, so the second stays as a gap between the icon and
        // the text.
        SpannableString spannableString = new SpannableString("  ");//1.首先构造一个span对象
        if (drawable != null) {
            //2.设置Drawable大小及其对齐方式
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new CustomImageSpan(drawable, CustomImageSpan.ALIGN_FONTCENTER),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //3.将文本与span拼接
        if (text != null) {
            textView.setText(TextUtils.concat(spannableString, text));
        } else {
            textView.setText(spannableString);
        }
    }

    static class CustomImageSpan extends ImageSpan {
        /**
         * Matched in draw to centre the icon on the midpoint of the font's ascent and descent.
         */
        private static final int ALIGN_FONTCENTER = 2;

        public CustomImageSpan(Drawable d, int verticalAlignment) {
            super(d, verticalAlignment);
        }

        public CustomImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Default case: shifts the drawable so its bottom meets the line bottom. Despite its
            // name, translateX is the vertical offset passed as dy.
            int translateX = bottom - drawable.getBounds().bottom;
            if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
                translateX -= fm.descent;
            } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
                // Takes the midpoint of ascent and descent around baseline y, minus half the icon
                // height. Example: y=100, ascent=-40, descent=10 gives (110+60)/2=85, so a 30px
                // icon starts at 85-15=70 and spans 70 to 100, centred on 85.
                translateX = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            }
            canvas.translate(x, translateX);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // Reserves exactly the icon height in the line (descent minus ascent equals
                // 2*drHeight), shifted below the baseline by a quarter of the font height.
                // Example: icon 30, font height 40 gives drHeight 15, ascent -25 and descent 5.
                // When fm is null, only the width is measured.
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = (rect.bottom - rect.top) / 2;
                int top = drHeight - fontHeight / 4;
                int bottom = drHeight + fontHeight / 4;
                fm.ascent = - bottom;
                fm.top = fm.ascent;
                fm.bottom = top;
                fm.descent = top;
            }
            // Width is the drawable's right bound, which equals its intrinsic width because
            // setBounds started at 0.
            return rect.right;
        }
    }
}
