/*
 * Declares info-window controls that take an InfoWindowAdapter, together with gravity, offset,
 * enable and reset settings.
 */
package maps.remote;

import infowindow.InfoWindowAdapter;

public interface MapGestureDelegate {

    void showInfoWindow(InfoWindowAdapter adapter);

    void setInfoWindowListener(InfoWindowAdapter adapter, InfoWindowAdapter.Listener listener);

    void hideInfoWindow(InfoWindowAdapter adapter);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    void setGravity(int gravity);

    void setOffset(float x, float y);

    void reset();

    void setEnabled(boolean enabled);
}
