/*
 * Joins the polyline contract and the base listener into one type and adds no methods of its own.
 */
package map.control;

import maps.remote.PolylineDelegate;

public interface MapStateListener extends PolylineDelegate, MapBaseListener {

}
