/*
 * Joins the polygon contract with the base listener and adds visibility, a point list and a
 * clickable flag; only setPoints declares RemoteException.
 */
package map.control;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import maps.remote.PolygonDelegate;

public interface PolylineController extends PolygonDelegate, MapBaseListener {

    void setVisibility(boolean visible);

    void setPoints(List<LatLng> list) throws RemoteException;

    List<LatLng> getPoints();

    boolean isClickable();
}
