/*
 * Contract for a map engine: reading and setting the zoom and its minimum and maximum limits,
 * moving or centring the camera, reading its position, mapping screen points, measuring distances,
 * and clearing or recycling the engine.
 */
package app.map;

import android.graphics.Point;

import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.d_2;

public interface MapEngine {
    void clear();

    void recycle();

    float getZoom();

    void setZoom(float zoom);

    d_2 getCameraPosition();

    float getMaxZoom();

    float getMinZoom();

    void moveTo(double lat, double lon);

    void getPointOnScreen(int screenWidthPx, int screenHeightPx, Point point);

    float calculateDistance(int x1, int y1, int x2, int y2, int zoom);

    void setMaxZoom(float zoom);

    void setMinZoom(float zoom);

    void setCenter(final IPoint center);
}
