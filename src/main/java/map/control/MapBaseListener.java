/*
 * Adds to the overlay contract a way to register a map listener and to ask about readiness,
 * completion and animation; only setMapListener and isReady declare RemoteException.
 */
package map.control;

import android.os.RemoteException;

import maps.remote.OverlayDelegate;

public interface MapBaseListener extends OverlayDelegate {

    void setMapListener(com.autonavi.base.amap.mapcore.g_2 listener) throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isFinished();

    boolean isAnimating();
}
