/*
 * Overrides isFocused so the TextView can behave as focused without holding focus itself, which
 * TextView needs to run a marquee. In mode 0 it follows whether its parent has focus, and in any
 * other mode it always reports focused.
 */
package com.zalbera.jjrb.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbera.jjrb.R;

public class MarqueeTextView extends TextView {
	/*
	 * MARQUEE_FOREVER 永远滚动 1
	 */
	private int scrollMode = 0;
	private boolean focused = false;
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
		// Attribute index 0 of the MarqueeTextView styleable, read as an int; an absent attribute
		// gives mode 0.
		scrollMode = a.getInt(0, 0);
		a.recycle();
	}

	public MarqueeTextView(Context context) {
		super(context);
	}
	public void setFocused(boolean focused){
		this.focused = focused;
	}
	@Override
	public boolean isFocused() {
		if(scrollMode == 0) {
			ViewGroup parent = (ViewGroup) this.getParent();
			// With no parent the last stored value is kept, which is false unless setFocused
			// changed it.
			if (parent == null) {
				this.focused = this.focused;
			} else {
				this.focused = parent.hasFocus();
			}
		} else {
			this.focused = true;
		}
		return this.focused;
	}
}
