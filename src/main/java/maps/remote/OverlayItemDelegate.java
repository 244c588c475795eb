/*
 * Declares the base of point-placed items, which MarkerDelegate and TextDelegate extend. It has
 * id, removal, visibility, z-index, position, rotation, an anchor given as U and V values, and an
 * attached Object.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;

public interface OverlayItemDelegate {

    String getId()
            throws RemoteException;

    void setObject(Object object);

    Object getObject();

    /**
     * Unlike OverlayDelegate.remove, this remove returns a boolean.
     */
    boolean remove()
            throws RemoteException;

    boolean isVisible()
            throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    float getZIndex();

    void setZIndex(float zIndex);

    boolean equalsRemote(OverlayItemDelegate other) throws RemoteException;

    int hashCodeRemote();

    void setAnchor(float anchorU, float anchorV) throws RemoteException;

    void setClickable(boolean clickable);

    LatLng getPosition()
            throws RemoteException;

    void setPosition(LatLng latlng)
            throws RemoteException;

    void setRotateAngle(float rotateAngle)
            throws RemoteException;

    float getRotateAngle();

    float getAnchorU();

    float getAnchorV();
}
