/*
 * Declares the marker contract on top of MarkerInfo as abstract accessors for position, title,
 * snippet, icon, z-index, visibility, an attached object and removal. Concrete subclasses must
 * supply all of them; isClickable2 and isDraggable2 are the only ones with a body, and both return
 * false.
 */
package mapview;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;

import infowindow.InfoWindowAdapter;

public abstract class AbstractMarker implements MarkerInfo {
    public abstract float getZIndex();

    public abstract void setIcon(InfoWindowAdapter icon);

    public abstract void setZIndex(float zIndex);

    public abstract void destroy();

    public abstract String getId();

    public abstract void setPoint(IPoint iPoint);

    public abstract LatLng getPosition();

    public abstract String getTitle();

    public abstract void setObject(Object object);

    public abstract boolean isVisible();

    public abstract void setSnippet(String snippet);

    public abstract void setVisible(boolean isVisible);

    public abstract void setTitle(String title);

    /**
     * Separate from MarkerInfo.isClickable, which this class leaves abstract; subclasses override
     * this one to report true.
     */
    public boolean isClickable2() {
        return false;
    }

    public abstract void setPosition(LatLng latLng);

    public abstract String getSnippet();

    public boolean isDraggable2() {
        return false;
    }

    public abstract boolean remove();

    public abstract Object getObject();
}
