/*
 * A ScrollView that forwards each scroll-position change, with new and old offsets, to at most one
 * listener; setting a listener replaces the previous one, and null turns forwarding off.
 */
package com.zalbera.jjrb.ui.widget.poppy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {

	private OnScrollChangedListener scrollChangedListener;
	
	public interface OnScrollChangedListener {
		void notifyScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangedListener != null){
			scrollChangedListener.notifyScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener){
		scrollChangedListener = listener;
	}
	
	/**
	 * Passes a null Context; usable instances come from the public constructors.
	 */
	protected NotifyingScrollView(){
		super(null);
	}

	public NotifyingScrollView(Context context){
		super(context);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
}
