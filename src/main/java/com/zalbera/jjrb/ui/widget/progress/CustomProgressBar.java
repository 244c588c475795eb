/*
 * A progress bar drawn from one resource bitmap. When the view gets a size, the bitmap is
 * stretched to fill it; each setProgress call then crops its left part in proportion to the value,
 * rounds the corners and redraws. A value set before the first size is stored and replayed once
 * initBitmaps runs. Reaching 100 posts a message whose handler hides the view and resets progress.
 */
package com.zalbera.jjrb.ui.widget.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.utils.Logger;

public class CustomProgressBar extends View {
	
	
	int height;
	int width;
	
	Bitmap backgroundBitmap;
	Bitmap progressBitmap;
	
	boolean initialized = false;
	
	public CustomProgressBar(Context context) {
		super(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initBitmaps(){
		width = getWidth();
		height = getHeight();
		
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progressbarbg);
		
		backgroundBitmap = scaleBitmap(backgroundBitmap,width,height);
		initialized = true;
		// Replays a value set before layout, since setProgress returned early while uninitialized.
		if(progress>0)setProgress(progress);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		initBitmaps();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	private Bitmap scaleBitmap(Bitmap bitmap, int w, int h){
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the bitmap to exactly w by h, so a 200 by 20 source
		// drawn into 400 by 10 uses factors 2.0 and 0.5.
		matrix.setScale(w*1.0f/bitmap.getWidth(), h*1.0f/bitmap.getHeight());
		bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);
		return bitmap;
	}
	
	private Bitmap cropBitmap(Bitmap bitmap, int width, int height){
		return Bitmap.createBitmap(bitmap, 0, 0, width, height);
	}
	
	private Bitmap roundCorners(Bitmap bitmap, int px){
		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectf = new RectF(rect);
		final float roundPx = px;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		canvas.drawRoundRect(rectf, roundPx, roundPx, paint);

		// The rounded rectangle acts as a mask: SRC_IN keeps the source bitmap's pixels only where
		// it was drawn, so the corners become transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return outputBitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(progressBitmap != null && initialized)
			canvas.drawBitmap(progressBitmap, 0, 0, null);
		super.onDraw(canvas);
	}
	
	int progress = 0;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Hides and resets only when progress equals exactly 100 at the time the message is
			// handled.
			if(progress == 100){
				CustomProgressBar.this.setVisibility(View.GONE);
				progress = 0;
			}
			super.handleMessage(msg);
		}
	};
	
	public void setProgress(int value){
		try{
			progress = value;
			if(!initialized){
				Logger.log("progress", "setProgress, not init");
				CustomProgressBar.this.setVisibility(View.VISIBLE);
				return;
			}
			
			if(this.getVisibility() == View.GONE){
				this.setVisibility(View.VISIBLE);
			}
			
			// Example: width 400 and value 37 give ceil(148.0) = 148 px, and a zero result is
			// raised to 10 px so some bar stays visible. A crop wider than the background bitmap
			// makes createBitmap throw, and the catch below prints that exception.
			int pWidth = (int)Math.ceil(value/100f*width);

			if(pWidth==0) pWidth=10;
			if(backgroundBitmap!=null){
				progressBitmap = cropBitmap(backgroundBitmap,pWidth,height);
				progressBitmap = roundCorners(progressBitmap,5);
				invalidate();
			}
			else {
				Logger.log("progress", "setProgress, bg is null");
				CustomProgressBar.this.setVisibility(View.GONE);
			}
			
			if(value>=100){
				handler.sendMessageDelayed(handler.obtainMessage(1000), 0);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
