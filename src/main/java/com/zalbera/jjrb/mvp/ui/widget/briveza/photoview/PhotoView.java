package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;

import java.util.ArrayList;
import java.util.List;

import app.briveza.AreaClickListener;
import app.briveza.PaperAreaView;

/**
 * Zoomable page image (the PhotoView library) with the page's article areas laid over it. An area
 * is given as vertices in fractions of the image ("x%,y%;x%,y%..."): two vertices are the opposite
 * corners of a rectangle, three or more a polygon. A tap inside an area reports its index; the
 * area under the finger is drawn with the press paint while it is held.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView implements PaperAreaView {

    /** One vertex list per area, in the order of the areas handed to bindAreas. */
    private final List<List<float[]>> areas = new ArrayList<>();
    private final Path areaPath = new Path();
    private final Runnable clearPress = this::clearPressedArea;
    private Paint pressPaint;
    private AreaClickListener areaClickListener;
    private int pressedIndex = -1;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pressPaint.setStyle(Paint.Style.FILL);
        pressPaint.setColor(Color.argb(0x40, 0x1E, 0x6F, 0xD9));
        // The library reports taps in fractions of the shown image, the unit the areas use.
        setOnPhotoTapListener(this::onPhotoTapped);
    }

    private void onPhotoTapped(View view, float x, float y) {
        int index = findAreaAt(x, y);
        if (index >= 0 && areaClickListener != null) {
            areaClickListener.onAreaClick(index);
        }
    }

    @Override
    public void bindAreas(List<AreaItemData> areaList, View rootView, ReadDataListItemData source) {
        areas.clear();
        if (areaList != null) {
            for (AreaItemData area : areaList) {
                // A missing area keeps its slot empty, so indexes stay those of the list.
                areas.add(area == null ? new ArrayList<>() : area.getNewsVertex(area.getNewsVertex()));
            }
        }
        clearPressedArea();
    }

    @Override
    public int findAreaAt(float contentX, float contentY) {
        for (int i = 0; i < areas.size(); i++) {
            if (contains(areas.get(i), contentX, contentY)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(List<float[]> vertices, float x, float y) {
        if (vertices.size() == 2) {
            float[] a = vertices.get(0);
            float[] b = vertices.get(1);
            return x >= Math.min(a[0], b[0]) && x <= Math.max(a[0], b[0])
                    && y >= Math.min(a[1], b[1]) && y <= Math.max(a[1], b[1]);
        }
        if (vertices.size() < 3) {
            return false;
        }
        // Even-odd rule: a ray to the right crosses the outline an odd number of times when inside.
        boolean inside = false;
        for (int i = 0, j = vertices.size() - 1; i < vertices.size(); j = i++) {
            float[] p = vertices.get(i);
            float[] q = vertices.get(j);
            if ((p[1] > y) != (q[1] > y) && x < (q[0] - p[0]) * (y - p[1]) / (q[1] - p[1]) + p[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public void setPressPaint(Paint paint) {
        if (paint != null) {
            this.pressPaint = paint;
            invalidate();
        }
    }

    @Override
    public void setOnAreaClickListener(AreaClickListener listener) {
        this.areaClickListener = listener;
    }

    /**
     * Shows the area at index as pressed for durationMs milliseconds.
     */
    @Override
    public void recordDuration(int index, long durationMs) {
        if (index < 0 || index >= areas.size()) {
            return;
        }
        removeCallbacks(clearPress);
        pressedIndex = index;
        invalidate();
        postDelayed(clearPress, Math.max(0, durationMs));
    }

    private void clearPressedArea() {
        removeCallbacks(clearPress);
        pressedIndex = -1;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int index = areaAtViewPoint(event.getX(), event.getY());
                if (index >= 0) {
                    removeCallbacks(clearPress);
                    pressedIndex = index;
                    invalidate();
                    if (areaClickListener != null) {
                        areaClickListener.onAreaPressed();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A second finger starts a zoom, so the press ends there too.
                if (pressedIndex >= 0) {
                    clearPressedArea();
                    if (areaClickListener != null) {
                        areaClickListener.onAreaReleased();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The area under a point of this view, or -1 (also when no image is shown yet). */
    private int areaAtViewPoint(float x, float y) {
        RectF rect = getDisplayRect();
        if (rect == null || rect.width() <= 0 || rect.height() <= 0 || !rect.contains(x, y)) {
            return -1;
        }
        return findAreaAt((x - rect.left) / rect.width(), (y - rect.top) / rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressedIndex < 0 || pressedIndex >= areas.size()) {
            return;
        }
        RectF rect = getDisplayRect();
        List<float[]> vertices = areas.get(pressedIndex);
        if (rect == null || vertices.size() < 2) {
            return;
        }
        if (vertices.size() == 2) {
            float[] a = vertices.get(0);
            float[] b = vertices.get(1);
            canvas.drawRect(rect.left + Math.min(a[0], b[0]) * rect.width(),
                    rect.top + Math.min(a[1], b[1]) * rect.height(),
                    rect.left + Math.max(a[0], b[0]) * rect.width(),
                    rect.top + Math.max(a[1], b[1]) * rect.height(), pressPaint);
            return;
        }
        areaPath.reset();
        for (int i = 0; i < vertices.size(); i++) {
            float px = rect.left + vertices.get(i)[0] * rect.width();
            float py = rect.top + vertices.get(i)[1] * rect.height();
            if (i == 0) {
                areaPath.moveTo(px, py);
            } else {
                areaPath.lineTo(px, py);
            }
        }
        areaPath.close();
        canvas.drawPath(areaPath, pressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearPress);
        super.onDetachedFromWindow();
    }
}
