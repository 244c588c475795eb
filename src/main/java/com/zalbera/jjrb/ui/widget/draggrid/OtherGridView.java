/*
 * A GridView that measures at full content height, so it shows every row inside a scrolling
 * parent.
 */
package com.zalbera.jjrb.ui.widget.draggrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 频道管理中“可添加频道”区域的<code>GridView</code>类
 * */

public class OtherGridView extends GridView {
	protected OtherGridView () {
		super( null );
	}

	public OtherGridView ( Context context ) {
		super( context );
	}

	public OtherGridView ( Context context , AttributeSet attrs ) {
		super( context , attrs );
	}
	
	@Override
	public void  onMeasure ( int widthMeasureSpec , int heightMeasureSpec ) {
		// Shifting by 2 keeps the size within the 30 bits MeasureSpec leaves for size, and AT_MOST
		// lets the rows take all the height they need.
		int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2 , MeasureSpec.AT_MOST );
		super.onMeasure( widthMeasureSpec , expandSpec );
	}
}
