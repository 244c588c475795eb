/*
 * Joins the marker contract with MapDelegate and adds an offset setter, icon, point, angle, size,
 * rotation, zoom, centre and scroll queries; only setOffset declares RemoteException.
 */
package map.control;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.amap.mapcore.FPoint;

import maps.remote.MarkerDelegate;

public interface MapViewDelegate extends MarkerDelegate, MapDelegate {
    void setOffset(int x, int y) throws RemoteException;

    boolean isVisible2();

    BitmapDescriptor getIcon();

    IPoint getPoint();

    int getAngle();

    int getHeight();

    int getWidth();

    boolean isInitialized();

    int getRotation();

    boolean isRotateEnabled();

    boolean isEnabled();

    int getMinZoomLevel();

    FPoint getMapCenterPoint();

    int getScaleLevel();

    void setScrollEnabled(boolean enable);
}
