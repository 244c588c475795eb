/*
 * Blur view that clips both its blurred background and its overlay color to a rounded rectangle
 * with the size_12 radius. It also extends the decor view lookup with a fallback to the top
 * activity. The paint, rect and matrix fields are reused on every draw instead of being allocated
 * each frame.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.zalbera.jjrb.R;

/**
 * 圆角 RealtimeBlurView
 */
public class RoundedRealtimeBlurView extends RealtimeBlurView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private final float cornerRadius;

    public RoundedRealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = getResources().getDimension(R.dimen.size_12);
    }

    @Override
    protected View getActivityDecorView() {
        // If the parent finds no decor view, this falls back to the activity from ActivityUtils.P(). It
        // returns null when there is none or it is finishing.
        View decorView = super.getActivityDecorView();
        if (decorView != null) {
            return decorView;
        }

        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The decor view of the top activity, which may be a different activity from the one
        // hosting this view.
        return activity.getWindow().getDecorView();
    }

    /**
     * The blurred bitmap is stretched to the view size through the shader matrix; for example a
     * 100x50 bitmap in a 400x200 view gets scale 4 on both axes.
     */
    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int overlayColor) {
        rect.set(0, 0, getWidth(), getHeight());

        if (bitmap != null) {
            // CLAMP repeats edge pixels, so rounding in the scale leaves no gap at the edges.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            matrix.reset();
            matrix.postScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            // reset clears the shader of the previous frame before it is set again.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // The overlay color is drawn over the blur even when no bitmap is available, with the same
        // rounded clip.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(overlayColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
