/*
 * Extends the overlay item contract with adding and removing overlays on a MapHost, clearing, and
 * reading the projection, viewport, map type and feature switches.
 */
package map.control;

import android.graphics.Rect;

import mapview.MapHost;
import maps.remote.MarkerOptionsDelegate;
import maps.remote.OverlayItemDelegate;
import projection.MapProjection;

public interface MapDelegate extends OverlayItemDelegate {
    void addOverlay(MapHost mapHost);

    MapProjection getProjection();

    void clear();

    void removeOverlay(MapHost mapHost);

    boolean isRunning();

    boolean isTouchable();

    int getMapType();

    Rect getViewport();

    boolean isBuildingVisible();

    boolean isScaleEnabled();

    boolean isTrafficEnabled();

    boolean isIndoorEnabled();

    MarkerOptionsDelegate getCameraState();

    /**
     * Draws a texture for the given host using a float matrix, an int index and an alpha; the
     * interface sets no range for any of these.
     */
    void drawTexture(MapHost mapHost, float[] matrix, int index, float alpha);

    void setDraggable(boolean draggable);
}
