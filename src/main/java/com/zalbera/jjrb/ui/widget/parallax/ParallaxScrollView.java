/*
 * A ScrollView that stretches a header image when the content is pulled down past its top and
 * shrinks it back afterwards. setImageViewToParallax registers overScrollHandler and touchHandler,
 * which overScrollBy and onTouchEvent call before the ScrollView defaults. Both read
 * minImageHeight and maxImageHeight, which setViewsBounds fills from a dimension resource and
 * parallaxFactor. The two bounds start at -1, and while maxImageHeight is -1 no image height
 * passes the size check, so no resize happens.
 */
package com.zalbera.jjrb.ui.widget.parallax;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.zalbera.jjrb.R;

import java.util.ArrayList;

public class ParallaxScrollView extends ScrollView {

	// 设置globals
	protected final static String TAG = ParallaxScrollView.class.getSimpleName();
	
	private ArrayList<OnOverScrollByListener> overScrollListeners = new ArrayList<OnOverScrollByListener>();
	private ArrayList<OnTouchEventListener> touchEventListeners = new ArrayList<OnTouchEventListener>();

	private int maxImageHeight = -1;
	private int minImageHeight = -1;
	
	private ImageView parallaxImageView;
	
	private OnOverScrollByListener overScrollHandler = new OnOverScrollByListener() {
		@Override
		public boolean onOverScroll(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			if (getScrollY() <= 0){
				parallaxImageView.requestLayout();
				if(parallaxImageView.getHeight() <= maxImageHeight && isTouchEvent){
					// Negative deltaY is a downward pull at the top: the image grows by half the
					// pull, capped at maxImageHeight. For example, height 300, deltaY -40 and a
					// maximum of 450 give 320. False is still returned, so the ScrollView handles
					// the step too.
					if(deltaY<0){
		                if(parallaxImageView.getHeight()-deltaY/2 >= minImageHeight) {
						parallaxImageView.getLayoutParams().height = parallaxImageView
								.getHeight() - deltaY / 2 < maxImageHeight ? parallaxImageView
								.getHeight() - deltaY / 2
								: maxImageHeight;
						parallaxImageView.requestLayout();
		                }
					}
					else {
						// Positive deltaY shrinks the image first, clamped at minImageHeight, so
						// 320 with deltaY 30 and a minimum of 300 gives 300. Returning true stops
						// the content scrolling until the image is back at its minimum.
						if(parallaxImageView.getHeight() > minImageHeight){
							parallaxImageView.getLayoutParams().height = parallaxImageView.getHeight()-deltaY > minImageHeight ?
									parallaxImageView.getHeight()-deltaY :
										minImageHeight;
							parallaxImageView.requestLayout();
							return true;
						}
					}
				}
				return false;
			}
			return false;

		}
	};
	
	private OnTouchEventListener touchHandler = new OnTouchEventListener(){
		@Override
		public void onTouch(MotionEvent event) {
			/*重置图片高度*/
			if(event.getAction() == MotionEvent.ACTION_UP && minImageHeight-1< parallaxImageView.getHeight()){
				BackAnimimation back = new BackAnimimation(parallaxImageView, minImageHeight, false);
				back.setDuration(300);
				parallaxImageView.startAnimation(back);
			}
		}
	};

	private double parallaxFactor = 1;
	
	public ParallaxScrollView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initAttributes(context, attrs);
	}
	
	public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.ParallaxScrollView, 0, 0);

			// Takes the first attribute of the styleable, defaulting to 1, which makes the maximum
			// height equal to the minimum.
			parallaxFactor = a.getFloat(0, 1);
		}
		
		// Deferred with post, so the bounds are computed later on the UI thread rather than during
		// construction.
		post(new Runnable() {
			@Override
			public void run() {
				setViewsBounds(parallaxFactor);
			}
		});
	}
	
	/**
	 * 滚动视图的监听方法
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		boolean overScrolled = false;
		// The listener call comes first in the ||, so every listener runs; one true result
		// suppresses the superclass over-scroll.
		for(int i=0; i<overScrollListeners.size();i++){
			if(overScrollListeners.get(i).onOverScroll(deltaX, deltaY, scrollX,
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
	
	/**
	 * 触摸事件的监听方法
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for(int i=0; i<touchEventListeners.size(); i++){
			touchEventListeners.get(i).onTouch(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 设置图片
	 * @param imageView
	 */
	public void setImageViewToParallax(ImageView imageView){
	    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.parallaxImageView = imageView;
		addOverScrollListener(overScrollHandler);
		addTouchEventListener(touchHandler);
	}
	
	/**
	 *  添加滚动的监听器
	 * @param listener
	 */
	public void addOverScrollListener(OnOverScrollByListener listener){
		overScrollListeners.add(listener);
	}
	
	/**
	 * 添加触屏的监听
	 * @param listener
	 */
	public void addTouchEventListener(OnTouchEventListener listener){
		touchEventListeners.add(listener);
	}

	/**
	 * 设置图片的尺寸
	 * @param scale
	 */
	public void setViewsBounds(double scale) {
		// If the image view or its drawable is missing, the exception is swallowed after
		// minImageHeight is set, leaving maxImageHeight at its previous value.
		try {
			minImageHeight = (int)getResources().getDimension(R.dimen.height_detail_banner);
			double imageDrawBgScale = parallaxImageView.getDrawable().getIntrinsicWidth()/ (double) parallaxImageView.getWidth();
			// Example: a 300 px banner with factor 1.5 gives a maximum of 450 px.
			maxImageHeight = (int) (minImageHeight * scale);
		}
		catch (Exception e){
		}
	}
}
