// Stand-in for the AMap map view (com.amap.api.maps.TextureMapView, not served). It draws a plain background only; its
// AMap keeps the camera and markers. Dragging the view pans the camera (reported as camera change, and finish on
// release); the map counts as loaded once the view has its size.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class TextureMapView extends FrameLayout {

    private AMap map;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * This and the lifecycle methods below do no work here beyond creating the AMap, while the
     * public view needs them to run and release its rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            post(() -> getMap().onLoaded());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap m = getMap();
        if (!m.getUiSettings().isScrollGesturesEnabled()) {
            return super.onTouchEvent(event);
        }
        // Only one-finger panning is handled; pinch zoom is not, even with zoom gestures enabled,
        // unlike the public view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (dx != 0 || dy != 0) {
                    dragging = true;
                    Point center = new Point(getWidth() / 2 - Math.round(dx), getHeight() / 2 - Math.round(dy));
                    LatLng target = m.getProjection().fromScreenLocation(center);
                    CameraPosition c = m.getCameraPosition();
                    m.dragCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    m.finishDrag();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
