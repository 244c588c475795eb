/*
 * Callback given every overScrollBy argument; in ParallaxScrollView a true result skips the
 * default over-scroll handling.
 */
package com.zalbera.jjrb.ui.widget.parallax;

public interface OnOverScrollByListener {
	boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
