/*
 * Pairs each activity with a ParallaxBackLayout and pushes every helper, when constructed, onto
 * one static stack shared across activities. The stack order gives each helper the one beneath it
 * through getPreviousHelper. A helper stays on the stack, keeping its activity referenced, until
 * removeFromStack is called. bindLayer attaches the layout to this helper.
 */
package com.dravator.xinhuasdk.base.parallaxbacklayout;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;

import java.util.Stack;

public class ParallaxBackHelper {

	private Activity activity;// 当前activity 

	private ParallaxBackLayout layout;
	
	private final static Stack<ParallaxBackHelper> instances = new Stack<ParallaxBackHelper>();
	
	public ParallaxBackHelper(Activity activity) {
		this.activity = activity;
		layout = new ParallaxBackLayout(this.activity);
		instances.push(this);
	}
	
	
	
	public void drawContent(Canvas canvas){
		
		getParallaxBackLayout().getContentView().draw(canvas);
		
	}
	
	
	public View findViewById(int id) {
		if (layout != null)
			return layout.findViewById(id);
		return null;
	}
	
	
	public Activity getActivity(){
		
		return activity;
	}

	public ParallaxBackLayout getParallaxBackLayout() {
		return layout;
	}


	/**

	 * 获取手势滑动关闭的回调
	 */

	public ParallaxBackLayout.GestureSideslipCloseCallback getGestureSideslipCallback() {

		if (layout != null) {
			return layout.getCallGestureSideslipClose();
		}

		return null;
	}


	/**

	 * 获取父ParallaxBackHelper
	 * @return

	 */

	public ParallaxBackHelper getPreviousHelper() {

		int size = instances.size();

		if (size >= 2) {

			// search returns the 1-based distance from the top, or -1 if absent. For [A,B,C] with
			// C on top, search(C)=1 gives index 1 (B), and search(A)=3 gives -1, so null. An
			// absent helper gives index size, also null.
			int idx = instances.search(this);

			int nextIdx = size - idx - 1;

			if (nextIdx >= 0 && nextIdx < size) {

				return instances.elementAt(nextIdx);

			}

		}

		return null;
	}

	/**

	 * 是否有父Activity
	 * @return

	 */

	public boolean hasPrevious() {

		// Counts all helpers, not only those below this one, so it is true even for the bottom
		// helper whenever two or more exist.
		return instances.size() >= 2 ? true : false;
	}

	/**

	 * 从栈中移除
	 */
	public void removeFromStack() {
		instances.remove(this);
	}
	
	
	public void bindLayer() {
		layout.attachTo(this);
	}

	
	public void scrollToFinish() {
		getParallaxBackLayout().scrollToFinish();
	}
	
	
	/**
	 * 启用/禁用滑动关闭Activity
	 *
	 * @param isEnabled
	 */
	public void setGestureEnabled(boolean isEnabled) {
		getParallaxBackLayout().setEnableGesture(isEnabled);
	}

	
	/**
	 * 手势滑动关闭的回调
	 *
	 * @param callback
	 */
	public void setGestureSideslipCallback(ParallaxBackLayout.GestureSideslipCloseCallback callback) {
		if (callback != null && layout != null) {
			layout.setCallGestureSideslipClose(callback);
		}
	}


	
}
