// Stand-in for the AMap map SDK (com.amap.api.maps, not served): a change of where the map looks.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition current) {
        LatLng t = target != null ? target : current.target;
        float z = zoom != null ? zoom : current.zoom + zoomBy;
        return new CameraPosition(t, z, current.tilt, current.bearing);
    }
}
