// Stand-in for the AMap search SDK (com.amap.api.services, not served): the answer to an address search (unused here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
