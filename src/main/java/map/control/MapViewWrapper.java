/*
 * Joins the text contract with MapDelegate into one type and adds no methods of its own.
 */
package map.control;

import maps.remote.TextDelegate;

public interface MapViewWrapper extends TextDelegate, MapDelegate {

}
