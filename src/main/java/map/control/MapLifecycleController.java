/*
 * Extends the overlay handle contract with scroll and visibility switches plus pause, resume,
 * release and destroy calls.
 */
package map.control;

import maps.remote.OverlayHandleDelegate;

public interface MapLifecycleController extends OverlayHandleDelegate {

    void setScrollable(boolean scrollable);

    void setVisible2(boolean visible);

    void destroy();

    void onPause();

    void release();

    void onResume();

}
