/*
 * Receives each touch event before ParallaxScrollView's own default handling.
 */
package com.zalbera.jjrb.ui.widget.parallax;

import android.view.MotionEvent;

public interface OnTouchEventListener {
	void onTouch(MotionEvent event);
}
