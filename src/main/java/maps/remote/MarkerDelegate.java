/*
 * Declares a marker on top of OverlayItemDelegate. It has title and snippet text, a single icon or
 * an icon list, draggable, flat and perspective flags, info-window control, and a position set by
 * IPoint or by screen pixels.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;

import infowindow.InfoWindowAdapter;

/**
 * <p>
 * 地图上的标记
 * </p>
 */
public interface MarkerDelegate extends OverlayItemDelegate {

    void setGeoPoint(IPoint point);

    void setInfoWindowListener(InfoWindowAdapter.Listener listener);

    void setPerspective(boolean enabled);

    void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter);

    boolean isDraggable() throws RemoteException;

    boolean isInfoWindowEnabled();

    String getSnippet() throws RemoteException;

    IPoint getGeoPoint();

    void setPeriod(int period) throws RemoteException;

    boolean isInfoWindowShown();

    boolean isFlat();

    boolean isRemoved();

    void setIcon(BitmapDescriptor icon) throws RemoteException;

    void showInfoWindow() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    String getTitle() throws RemoteException;

    /**
     * getIcons and setIcons use an ArrayList of BitmapDescriptor, while setIcon takes a single
     * descriptor; setPeriod and getPeriod are declared beside them as an int.
     */
    ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

    boolean isClickable();

    void setDraggable(boolean draggable) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    /**
     * Returns a MarkerOptionsDelegate, whose setters such as setTitle and setDraggable share names
     * with this interface's own.
     */
    MarkerOptionsDelegate getOptionsDelegate();

    void setInfoWindowEnabled(boolean enabled) throws RemoteException;

    void setIcons(ArrayList<BitmapDescriptor> icons) throws RemoteException;

    void setPositionByPixels(int x, int y);

    void setToTop() throws RemoteException;

    int getPeriod() throws RemoteException;
}
