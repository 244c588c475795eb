/*
 * Draws a vertical line down the horizontal centre of the view and an indicator bitmap centred on
 * that line, 20 dp below the top; init, called from every constructor, sets up the paint, the
 * bitmap and that offset once.
 */
package com.zalbera.jjrb.ui.widget.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;

public class TimeLineView extends View {

	Paint paint = new Paint();
	Bitmap indicatorBitmap;
	int indicatorTop ;
	boolean ready = false;

	public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeLineView(Context context) {
		super(context);
		init();
	}

	public void init() {
		paint.setColor(getResources().getColor(R.color.timeline_color));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(AQUtility.dip2pixel(getContext(), 2.0F));
		paint.setStyle(Paint.Style.FILL);

		indicatorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_live_time);
		indicatorTop = AQUtility.dip2pixel(getContext(), 20.0F);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Integer midpoint, so a view 101 px wide puts the line at x = 50; the bitmap is shifted
		// left by half its own width so it straddles the line.
		int x = getWidth() / 2;

		canvas.drawLine(x, 0, x, getBottom(), paint);
		
		canvas.drawBitmap(indicatorBitmap, x - indicatorBitmap.getWidth()/2, indicatorTop, paint);
	}
}
