/*
 * A ListView that passes each over-scroll step and each touch event through internal lists of
 * interceptors and handlers before the default ListView behaviour, so a header image can be
 * resized while the list is pulled past its ends. setImageViewToParallax sets the image's scale
 * type and registers the default interceptor and handler. addOverScrollInterceptor and
 * addTouchEventHandler drop null entries, so a null default leaves the lists unchanged.
 * setViewsBounds derives a maximum image height from the drawable's aspect ratio and the view's
 * width.
 */
package com.zalbera.jjrb.ui.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ParallaxListView extends ListView implements AbsListView.OnScrollListener {

	private ArrayList<OverScrollInterceptor> overScrollInterceptors = new ArrayList<OverScrollInterceptor>();
	private ArrayList<TouchEventHandler> touchEventHandlers = new ArrayList<TouchEventHandler>();
	//======================================
	// 视差滚动相关的变量
	private int originalHeight;
	private int parallaxHeight;
	private ImageView parallaxImageView;
	//======================================

	public void setParallaxImageView(ImageView parallaxImageView){
		this.parallaxImageView = parallaxImageView;
        parallaxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	
	 
	/**
	 * 覆写父类的监听方法，做滚动监听
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// The interceptor call sits left of the ||, so every interceptor runs even after an
		// earlier one returns true; any single true result skips the superclass over-scroll.
		boolean overScrolled = false;
		for(int i=0; i<overScrollInterceptors.size();i++){
			if(overScrollInterceptors.get(i).onOverScroll(deltaX, deltaY, scrollX,
					scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
					maxOverScrollY, isTouchEvent) || overScrolled){
				overScrolled = true;
			}
		}
		if(overScrolled){
			return true;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Handlers only observe the event; they cannot cancel the ListView's own touch handling,
		// whose result is returned.
		for(int i=0; i<touchEventHandlers.size(); i++){
			touchEventHandlers.get(i).onTouch(event);
		}
		return super.onTouchEvent(event);
	}
	
	public void setImageViewToParallax(ImageView imageView){
	    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.parallaxImageView = imageView;
		addOverScrollInterceptor(defaultOverScrollInterceptor);
		addTouchEventHandler(defaultTouchEventHandler);
	}
	
	private OverScrollInterceptor defaultOverScrollInterceptor;
	
	private TouchEventHandler defaultTouchEventHandler;
	
	public class ResetAnimimation extends Animation {
		View view;
		int startHeight;
		int heightDelta;
		
		// called on a frame by frame basis - override to impose a custom animation
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {
			// calculate the new height value
			int newHeight = (int)(startHeight - heightDelta * (1 - interpolatedTime));
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}
	}
	
	private void addOverScrollInterceptor(OverScrollInterceptor interceptor){
		if (interceptor != null) overScrollInterceptors.add(interceptor);
	}
	
	private void addTouchEventHandler(TouchEventHandler handler){
		if (handler != null) touchEventHandlers.add(handler);
	}
	
	private interface OverScrollInterceptor {
		boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
	}
	
	private interface TouchEventHandler{
		void onTouch(MotionEvent event);
	}
	
	public void setViewsBounds(double scale) {
		// Runs only while originalHeight is -1; the branch replaces it with the image's current
		// height.
		if (originalHeight == -1) {
			originalHeight = parallaxImageView.getHeight();

			// Example: a drawable 1000 px wide and 500 px tall in a 500 px wide view gives
			// imageDrawBgScale 2.0 and a fitted height of 250 px; a scale of 1.5 raises that to
			// 375, while any scale of 1 or less keeps 250.
			double imageDrawBgScale = parallaxImageView.getDrawable().getIntrinsicWidth()/ (double) parallaxImageView.getWidth();
			parallaxHeight = (int) ((parallaxImageView.getDrawable().getIntrinsicHeight() / imageDrawBgScale) * (scale>1 ? scale : 1));
		}
	}
	
    
    /**
     * Passes a null Context to ListView; the public constructors supply a real one.
     */
    protected ParallaxListView(){
    	super(null);
    }

    public ParallaxListView(Context context){
    	super(context);
    }

    public ParallaxListView(Context context, AttributeSet attrs){
    	super(context, attrs);
    }
}
