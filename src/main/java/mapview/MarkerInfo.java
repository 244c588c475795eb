/*
 * Read-mostly view of a marker: anchor, bounds, size, points and LatLng, zoom level, priority and
 * tag, plus flags for clicks, dragging, flatness, rotation and the info window. It has two
 * setters, for flatness and offset. AbstractMarker implements it but leaves all of these to
 * subclasses.
 */
package mapview;

import android.graphics.Rect;
import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.amap.mapcore.FPoint;

public interface MarkerInfo {
    FPoint getAnchor();

    Rect getBounds();

    int getMaxZoom();

    BitmapDescriptor getIcon();

    IPoint getCenterPoint();

    int getHeight();

    LatLng getLatLng();

    int getLevel();

    IPoint getPoint();

    int getPriority();

    int getTag();

    int getWidth();

    boolean isClickable();

    boolean isDraggable();

    boolean isFlat();

    boolean isInfoWindowShown();

    boolean isRotated();

    void setFlat(boolean flat);

    void setOffset(int x, int y) throws RemoteException;
}
