/*
 * Joins the textured polyline contract with the base listener, redeclaring setIcons and adding
 * colours, clearing, animation and a LatLng containment test.
 */
package map.control;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import java.util.List;

import maps.remote.TexturePolylineDelegate;

public interface MarkerGroupController extends TexturePolylineDelegate, MapBaseListener {

    @Override
    void setIcons(List<BitmapDescriptor> list);

    void setColors(List<Integer> list);

    void clear();

    void setAnimating(boolean animate);

    boolean contains(LatLng latLng);
}
