// Stand-in for the AMap geocoder (com.amap.api.services.geocoder.GeocodeSearch, not served). The address of a coordinate
// is that of the nearest place of the stand-in's data file (AMapStubData) when it lies within the query's radius
// plus 20 km (same district and town, named "province city district town"); farther away, or without data, the
// listener gets code 1200 (no address). Results come on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapStubData;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address now; null when there is none. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            return null;
        }
        AMapStubData.Place near = AMapStubData.nearest(point.getLatitude(), point.getLongitude());
        if (near == null || AMapStubData.distance(point.getLatitude(), point.getLongitude(), near.latitude, near.longitude)
                > query.getRadius() + 20000) {
            return null;
        }
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince(near.province);
        address.setCity(near.city);
        address.setDistrict(near.district);
        address.setTownship(near.township);
        address.setAdCode(near.adCode);
        address.setCityCode(near.cityCode);
        address.setFormatAddress(near.province + (near.city.equals(near.province) ? "" : near.city) + near.district + near.township + near.snippet);
        return address;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = getFromLocation(query);
        final OnGeocodeSearchListener l = listener;
        if (l != null) {
            handler.post(() -> l.onRegeocodeSearched(address == null ? null : new RegeocodeResult(query, address), address == null ? 1200 : 1000));
        }
    }
}
