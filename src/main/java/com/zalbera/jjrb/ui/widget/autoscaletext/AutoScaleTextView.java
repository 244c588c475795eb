/*
 * Shrinks the text size until the text fits the view width, rerunning on every text change and
 * every width change. autoScale narrows minTextSize and currentTextSize while it bisects, so
 * resetTextSize must restore both defaults first or the next search would start from the last
 * result.
 */
package com.zalbera.jjrb.ui.widget.autoscaletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zalbera.jjrb.R;

/**
 * 类功能: 可以根据视图的宽度自动调节字体大小的TextView
 */

public class AutoScaleTextView extends TextView {
    private Paint paint;

    private float minTextSize;
    private float currentTextSize;
	
	private float defaultTextSize;
    private float defaultMinTextSize;
	
	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);
        // Styleable index 0, in pixels, with 10 as the value when the attribute is absent.
        minTextSize = a.getDimension(0, 10f);
        defaultMinTextSize = minTextSize;
		a.recycle();
        // The size from XML or style at construction is the upper bound each search starts from.
        currentTextSize = getTextSize();
		defaultTextSize = currentTextSize;
	}

	public void resetTextSize(){
		minTextSize = defaultMinTextSize;
		currentTextSize = defaultTextSize;
	}
	
	/**
	 * Setting the default too keeps the new minimum after the next resetTextSize.
	 */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		this.defaultMinTextSize = minTextSize;
	}

    /**
     * 重设文字大小
     */
    public void autoScale(String text, int textWidth) {
        if (textWidth <= 0 || text == null || text.length() == 0)
            return;
		// Padding is taken off so only the text area is compared with the measured width.
		int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        paint.set(this.getPaint());
        // bisect between the minimum and current size until the text fits the width
        while (true) {
            // minTextSize is kept as a size that fits and currentTextSize as one that is too wide;
            // from 10 and 30, trying 20 that fits moves min to 20, then 25 is tried, until the gap
            // is at most 0.5.
            if(currentTextSize - minTextSize <= 0.5f) break;
			float size = (currentTextSize + minTextSize) / 2;
			paint.setTextSize(size);
            float textWidthWithThisSize = paint.measureText(text);
            if (textWidthWithThisSize >= targetWidth) {
                currentTextSize = size;
            } else {
                minTextSize = size;
            }
        }
        // The result is applied in pixels, matching the units of getTextSize and the attribute.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, int before, final int after) {
		resetTextSize();
		// Before layout getWidth is 0, autoScale returns at once, and onSizeChanged scales once a
		// width is known.
		autoScale(text.toString(), this.getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Height-only changes skip rescaling, since the fit depends on width alone.
		if (w != oldw) {
			resetTextSize();
			autoScale(getText().toString(), w);
		}
	}
}
