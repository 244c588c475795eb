/*
 * Forwards every size change to an optional OnResizeListener after the LinearLayout has handled
 * it, passing both the new and the old width and height.
 */
package com.zalbera.jjrb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

	private OnResizeListener resizeListener;
	
	
	public void setOnResizeListener(OnResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}
	
	public ResizeLayout(Context context, AttributeSet attrs) { 
		super(context, attrs); 
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			resizeListener.onResize(w, h, oldw, oldh);
		}
	}

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}
}
