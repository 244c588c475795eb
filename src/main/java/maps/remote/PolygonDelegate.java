/*
 * Declares a polygon overlay on top of OverlayDelegate: an outline given as a LatLng list, stroke
 * and fill styling, holes as g_2 values and a containment test for a LatLng. Its hole and styling
 * methods match those of CircleDelegate, which has a center and radius in place of points.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.g_2;

import java.util.List;

/**
 * <p>
 * 外框多边形
 * </p>
 */
public interface PolygonDelegate extends OverlayDelegate {

    void setPoints(List<LatLng> list) throws RemoteException;

    List<LatLng> getPoints()
            throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    int getStrokeColor()
            throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    int getFillColor() throws RemoteException;

    void setHoleOptions(List<g_2> holeOptions)
            throws RemoteException;

    List<g_2> getHoleOptions() throws RemoteException;

    boolean contains(LatLng latlng)
            throws RemoteException;
}
