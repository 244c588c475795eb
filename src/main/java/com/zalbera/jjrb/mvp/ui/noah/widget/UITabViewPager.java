/*
 * ViewPager whose finger swiping can be turned off with setScanScroll. When it is off, touches are
 * neither intercepted nor consumed, and setCurrentItem jumps without smooth scrolling. Window
 * insets are swallowed at this view.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

public class UITabViewPager extends ViewPager {
	private boolean scanEnabled = true;

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWindowInsets();
	}

	private void setupWindowInsets () {
		// Returning consumed insets stops ViewGroup dispatch from handing system insets on to the
		// pages.
		setOnApplyWindowInsetsListener((view, insets) -> {
			return applyWindowInsets(view, insets);
		});
	}

	private static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
		// Replace the system window insets with the view's bounds and consume them explicitly.
		return insets.replaceSystemWindowInsets(view.getLeft(), view.getTop(), view.getRight(), view.getBottom())
			.consumeSystemWindowInsets();
	}

	public void setScanScroll(boolean scan) {
		this.scanEnabled = scan;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			// When swiping is disabled, super is never called, so the pager tracks no drag; an
			// IllegalArgumentException from super's touch handling is printed and the event is
			// treated as unhandled.
			b = scanEnabled && super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = scanEnabled && super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		if (scanEnabled) {
			super.setCurrentItem(item);
		} else {
			setCurrentItem(item, false);
		}
	}
}
