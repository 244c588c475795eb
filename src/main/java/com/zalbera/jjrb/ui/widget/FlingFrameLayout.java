/*
 * Hands each touch event to an optional FlingMoveListener before normal dispatch. The listener's
 * return value is not used, so it observes every event but cannot consume one.
 */
package com.zalbera.jjrb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zalbera.jjrb.ui.listener.FlingMoveListener;

public class FlingFrameLayout extends FrameLayout {

	public FlingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlingFrameLayout(Context context) {
		super(context);
	}
	
	FlingMoveListener moveListener;
	
	public void setOnMoveListener(FlingMoveListener moveListener) {
		this.moveListener = moveListener;
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (moveListener != null) {
			moveListener.onTouch(this, ev);
		}
		// Child views and the touch dispatch result are the same as without a listener.
		return super.dispatchTouchEvent(ev);
	}
}
