/*
 * Declares a ground arrow overlay that is configured by a whole a0_2 options object and queried at
 * a LatLng.
 */
package maps.remote;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.a0_2;
import com.amap.api.maps.model.y_2;

/**
 * 地面箭头图层
 */
public interface GroundArrowDelegate extends OverlayDelegate {

    void setOptions(a0_2 groundArrowOptions);

    y_2 getAt(LatLng latLng);

    a0_2 getOptions();
}
