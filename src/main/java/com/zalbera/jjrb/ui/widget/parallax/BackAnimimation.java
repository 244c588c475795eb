package com.zalbera.jjrb.ui.widget.parallax;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height from its height at construction to targetHeight by rewriting its layout
 * params on every frame.
 */
public class BackAnimimation extends Animation {
	boolean reverse;
	View view;
	int startHeight;
	int targetHeight;
	int heightDelta = 0;
	
	// constructor
	protected BackAnimimation(View view, int targetHeight, boolean reverse) {
		this.view = view;
		this.targetHeight = targetHeight;
		this.reverse = reverse;
		// Captured once here, so build the animation after layout; before layout getHeight() is 0.
		this.startHeight = view.getHeight();
		heightDelta = this.targetHeight - startHeight;
	}

	// called on a frame by frame basis - override to impose a custom animation
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// calculate the new height value
		int newHeight = (int)(targetHeight - heightDelta * (1 - interpolatedTime));
		// At time 0 this gives startHeight, and at 1 it gives targetHeight. From 600 to 400 the
		// delta is -200, so time 0.5 gives 500.
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	// called on startup
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

}
