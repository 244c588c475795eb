/*
 * Declares a holder of marker settings that can be set or read one field at a time, or replaced as
 * a whole MarkerOptions through setOptions and getOptions. None of its methods declares
 * RemoteException.
 */
package maps.remote;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public interface MarkerOptionsDelegate {

    void setAlpha(float alpha);

    void setInfoWindowEnabled(boolean enabled);

    void setPeriod(int period);

    float getAlpha();

    MarkerOptions getOptions();

    void setPosition(LatLng position);

    void setZIndex(float zIndex);

    void setTitle(String title);

    void setSnippet(String snippet);

    void setVisible(boolean visible);

    boolean isVisible();

    int getPeriod();

    void setFlat(boolean flat);

    boolean isFlat();

    boolean isDraggable();

    void setOptions(MarkerOptions markerOptions);

    void setDraggable(boolean draggable);
}
