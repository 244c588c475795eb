/*
 * Declares an image overlay laid on the ground. Its placement is set either by a position with
 * width and height or by a LatLngBounds, and its image, bearing and transparency can be changed;
 * every call can throw RemoteException.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * <p>
 * 地面图层
 * </p>
 */
public interface GroundOverlayDelegate extends OverlayDelegate {

    void setWidth(float width) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    float getWidth() throws RemoteException;

    float getHeight() throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    void setBounds(LatLngBounds latLngBounds) throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    /**
     * Sets both sides in one call, while setWidth changes only the width; no separate height
     * setter is declared.
     */
    void setDimensions(float width, float height) throws RemoteException;

    void setBearing(float bearing) throws RemoteException;

    float getBearing() throws RemoteException;

    void setTransparency(float transparency) throws RemoteException;

    float getTransparency() throws RemoteException;

    void setImage(BitmapDescriptor bitmapDescriptor) throws RemoteException;
}
