/*
 * Declares a polyline overlay over a LatLng list with width, color, an int line type and a
 * geodesic flag.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * <p>
 * 多点间折线
 * </p>
 */
public interface PolylineDelegate extends OverlayDelegate {

    void setPoints(List<LatLng> list)
            throws RemoteException;

    List<LatLng> getPoints()
            throws RemoteException;

    void setWidth(float width) throws RemoteException;

    float getWidth() throws RemoteException;

    /**
     * The geodesic pair declares no RemoteException, unlike the other accessors here.
     */
    void setGeodesic(boolean geodesic);

    void setColor(int color)
            throws RemoteException;

    void setLineType(int type)
            throws RemoteException;

    int getLineType()
            throws RemoteException;

    int getColor() throws RemoteException;

    boolean isGeodesic();

}
