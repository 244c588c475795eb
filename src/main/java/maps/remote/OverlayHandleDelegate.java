/*
 * Declares the same id, remove, z-index, visibility, equality and destroy set as OverlayDelegate,
 * plus setClickable, with no RemoteException.
 */
package maps.remote;

public interface OverlayHandleDelegate {

    String getId();

    void remove();

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean equalsRemote(OverlayHandleDelegate overlayHandle);

    int hashCodeRemote();

    void destroy();

    void setClickable(boolean clickable);
}
