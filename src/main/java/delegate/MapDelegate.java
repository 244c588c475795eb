/*
 * Declares what a map backend must supply: adding circles, polygons and overlays, geometric
 * queries such as point-in-circle, point-in-polygon and nearest point on a polyline, a projection
 * getter and setter, lifecycle calls init, onResume and destroy, and a string-keyed option store
 * with typed getters. invokeMethod gives a name-based entry point taking a task id and an argument
 * array.
 */
package delegate;

import android.content.Context;
import android.os.RemoteException;

import com.amap.api.mapcore.util.k2_2;
import com.amap.api.mapcore.util.ya;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.h_2;
import com.amap.api.maps.model.i_2;
import com.amap.api.maps.model.t0_2;

import mapview.UiSettingsDelegate;

public interface MapDelegate {
    void addCircle(CircleOptions circleOptions);

    void addOverlay(ya overlay);

    k2_2 getProjection();

    void setListener(String key,h_2 listener);

    void destroy();

    void onResume();

    Object invokeMethod(String methodName, String taskId, Object[] arg);

    void setOption(String name, Object objectValue);

    int getIntOption(String name);

    String getStringOption(String name);

    void init(Context context);

    /**
     * getBooleanOption and hasOption are the only option accessors declared to throw
     * RemoteException, so callers of these two must handle it.
     */
    boolean getBooleanOption(String name, boolean flag) throws RemoteException ;

    void setLayerVisibility(boolean b,int type);

    boolean hasOption(String name) throws RemoteException;

    void removeOption(String name);

    float[] getMatrixValues();

    void setFeatureEnabled(boolean enabled);

    UiSettingsDelegate getUiSettings();

    boolean isPointInCircle(CircleOptions circle, LatLng point);

    void addPolygon(PolygonOptions polygonOptions);

    boolean isPointInPolygon(PolygonOptions polygon, LatLng point);

    ya addBitmapOverlay(BitmapDescriptor groundOption);

    void clearMap();

    i_2 loadOverlay(String key, i_2 overlay, h_2 listener);

    t0_2 toScreenPoint(LatLng latLng);

    LatLng getNearestPointOnPolyline(PolylineOptions polyline, LatLng point);

    void setProjection(k2_2 projection);

}
