/*
 * Joins the circle contract and the base listener into one type and adds no methods of its own.
 */
package map.control;

import maps.remote.CircleDelegate;

public interface MapViewListener extends CircleDelegate, MapBaseListener {

}
