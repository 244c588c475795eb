/*
 * Truncates text that overflows the maximum line count by rewriting it with a trailing "..." just
 * before drawing. It also offers a helper that puts a drawable in front of the text as an inline
 * image span.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SpannableTextView extends AppCompatTextView {

    /**
     * Reused across draws, so each truncation clears and refills one builder instead of allocating
     * a new one.
     */
    private SpannableStringBuilder ellipsisBuffer;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        Layout layout = getLayout();

        // Runs only once a layout exists and reaches the max line count. getLineVisibleEnd of the
        // last allowed line gives the offset where the visible text stops.
        if (layout != null && layout.getLineCount() >= getMaxLines()) {
            int visibleEnd = layout.getLineVisibleEnd(getMaxLines() - 1);

            if (text.length() > visibleEnd) {
                if (ellipsisBuffer == null) {
                    ellipsisBuffer = new SpannableStringBuilder();
                } else {
                    ellipsisBuffer.clear();
                }

                // Replace the text beyond the last visible line with an ellipsis
                ellipsisBuffer.append(text.subSequence(0, visibleEnd - 1)).append("...");
                setText(ellipsisBuffer);
            }
        }

        super.onDraw(canvas);
    }

    public void setTextWithLeadingIcon(CharSequence text, Drawable drawable) {
        // Two spaces: the first carries the image span and the second separates the icon from the
        // text.
        SpannableString spannableString = new SpannableString("  ");

        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so the bounds are set to its
            // intrinsic size. With a null drawable, the two plain spaces stay.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan drawableSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
            spannableString.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        setGravity(Gravity.CENTER_VERTICAL);
        // Clearing first makes the two appends build the whole text, starting from the icon.
        setText("");
        append(spannableString);
        append(text);
    }
}
