/*
 * Declares switches for map UI controls and gestures, mostly as setter and getter pairs. They
 * cover the scale, zoom, compass and my-location controls, the scroll, zoom, tilt and rotate
 * gestures, the indoor switch, and logo placement and margins. Most declare RemoteException;
 * setLogoEnabled, isLogoEnabled and refreshLogo do not.
 */
package maps.remote;

import android.os.RemoteException;

public interface UiControlDelegate {

    void setScaleControlsEnabled(boolean enabled)
            throws RemoteException;

    int getLogoPosition()
            throws RemoteException;

    void setZoomControlsEnabled(boolean enabled)
            throws RemoteException;

    boolean isScaleControlsEnabled()
            throws RemoteException;

    void setCompassEnabled(boolean enabled)
            throws RemoteException;

    boolean isZoomControlsEnabled()
            throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled)
            throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled)
            throws RemoteException;

    boolean isCompassEnabled()
            throws RemoteException;

    void setLogoEnabled(boolean enabled);

    boolean isMyLocationButtonEnabled()
            throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled)
            throws RemoteException;

    boolean isScrollGesturesEnabled()
            throws RemoteException;

    boolean isZoomGesturesEnabled()
            throws RemoteException;

    boolean isTiltGesturesEnabled()
            throws RemoteException;

    boolean isRotateGesturesEnabled()
            throws RemoteException;

    boolean isIndoorSwitchEnabled()
            throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled)
            throws RemoteException;

    void setIndoorSwitchEnabled(boolean enabled)
            throws RemoteException;

    void setGestureScaleByMapCenter(boolean enabled)
            throws RemoteException;

    void setZoomInByScreenCenter(boolean enabled)
            throws RemoteException;

    boolean isLogoEnabled();

    /**
     * Has no matching getter, so each gesture flag must be read through its own is method.
     */
    void setAllGesturesEnabled(boolean enabled)
            throws RemoteException;

    boolean isGestureScaleByMapCenter()
            throws RemoteException;

    boolean isZoomInByScreenCenter()
            throws RemoteException;

    void setLogoPosition(int position)
            throws RemoteException;

    void refreshLogo();

    /**
     * The margin rate is keyed by an int side, and getLogoMarginRate reads it back for the same
     * side value.
     */
    void setLogoMarginRate(int side, float rate)
            throws RemoteException;

    /**
     * Logo margins are plain ints with no getters here, unlike the rate, which can be read with
     * getLogoMarginRate.
     */
    void setLogoBottomMargin(int margin)
            throws RemoteException;

    float getLogoMarginRate(int side)
            throws RemoteException;

    int getZoomPosition()
            throws RemoteException;

    void setLogoLeftMargin(int margin)
            throws RemoteException;

    void setZoomPosition(int position)
            throws RemoteException;
}
