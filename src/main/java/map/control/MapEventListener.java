/*
 * Joins the arc contract with the base listener and adds three callbacks that each receive a
 * LatLng: click, long click and change.
 */
package map.control;

import com.amap.api.maps.model.LatLng;

import maps.remote.ArcDelegate;

public interface MapEventListener extends ArcDelegate, MapBaseListener {

    void onLatLngClick(LatLng latLng);

    void onLatLngLongClick(LatLng latLng);

    void onLatLngChange(LatLng latLng);
}
