/*
 * Declares a circle overlay on top of OverlayDelegate: a center and radius, stroke and fill
 * styling, holes given as a list of g_2 values, a dotted-line type and a containment test for a
 * LatLng.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.g_2;

import java.util.List;

public interface CircleDelegate extends OverlayDelegate {

    double getRadius() throws RemoteException;

    void setRadius(double radius) throws RemoteException;

    void setCenter(LatLng center) throws RemoteException;

    LatLng getCenter() throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    int getStrokeColor()
            throws RemoteException;

    void setStrokeColor(int color)
            throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    boolean contains(LatLng latLng) throws RemoteException;

    void setHoleOptions(List<g_2> holeOptions)
            throws RemoteException;

    List<g_2> getHoleOptions()
            throws RemoteException;

    int getFillColor() throws RemoteException;

    /**
     * Unlike the other accessors here, the dotted-line type pair declares no RemoteException, so
     * callers need no checked handling for it.
     */
    int getDottedLineType();

    void setDottedLineType(int type);
}
