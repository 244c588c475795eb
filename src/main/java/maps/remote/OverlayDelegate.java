/*
 * Declares the operations shared by shape overlays (id, removal, visibility, z-index, a mask-layer
 * flag and destroy), extended by the arc, circle, polygon, polyline, ground and texture delegates.
 * equalsRemote and hashCodeRemote provide equality through remote calls.
 */
package maps.remote;

import android.os.RemoteException;

/**
 * <p>
 * 覆盖物的父类
 * </p>
 */
public interface OverlayDelegate {

    String getId() throws RemoteException;


    void remove() throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    boolean equalsRemote(OverlayDelegate other)
            throws RemoteException;

    boolean isVisible()
            throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    float getZIndex() throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void destroy();

    boolean isAboveMaskLayer();

    void setAboveMaskLayer(boolean above);
}
