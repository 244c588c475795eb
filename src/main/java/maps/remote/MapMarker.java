/*
 * Operations on one map marker: its id, position, title, snippet, tag, z-index and visibility,
 * plus alpha and display level, info-window display and adapter, and removal or destruction.
 */
package maps.remote;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;

import adapter.InfoWindowAdapter;

public interface MapMarker {
    void destroy();

    String getId();

    LatLng getPosition();

    Object getTag();

    String getTitle();

    float getZIndex();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    boolean isVisible();

    boolean remove();

    void setAlpha(float alpha);

    void setDisplayLevel(int level);

    void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter);

    /**
     * Position can be set either as an AMap LatLng or as a map-core IPoint.
     */
    void setPoint(IPoint iPoint);

    void setPosition(LatLng latLng);

    void setSnippet(String snippet);

    void setTag(Object tag);

    void setTitle(String title);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    String getSnippet();
}
