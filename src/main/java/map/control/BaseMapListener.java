/*
 * Combines the ground overlay contract with the base listener and adds a scroll by an x, y offset
 * and a reset.
 */
package map.control;

import android.os.RemoteException;

import maps.remote.GroundOverlayDelegate;

public interface BaseMapListener extends GroundOverlayDelegate, MapBaseListener {

    void scrollBy(float x, float y) throws RemoteException;

    void reset();
}
