// Stand-in for the AMap map (com.amap.api.maps.AMap, not served). It draws nothing; it keeps the camera, the markers
// and the listeners. Camera moves (in code, or by dragging the map view) are reported to the camera listener
// (change, then finish); "my location" comes from the location stand-in (AMapLocationClient) and, for the LOCATE
// style, moves the camera there once.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private OnMyLocationChangeListener myLocationListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean located;
    private boolean loaded;
    private Location myLocation;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.apply(camera));
    }

    /**
     * Unlike the public map, which moves the camera over time and reports changes as it goes, this
     * applies the update at once, just like moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update.apply(camera));
    }

    void changeCamera(CameraPosition position) {
        camera = position;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** A drag of the view in progress: only the change is reported. */
    void dragCamera(CameraPosition position) {
        camera = position;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    /** The end of a drag. */
    void finishDrag() {
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.loadedListener = listener;
        if (loaded && listener != null) {
            handler.post(listener::onMapLoaded);
        }
    }

    /** Called by the view once it has its size. */
    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /**
     * Gives every added marker, on screen or not, while the public map returns only the markers in
     * the current screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style == null ? new MyLocationStyle() : style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            // Locates once per enable and never reads the style's interval, while the public map
            // keeps updating my location at that interval.
            handler.post(this::locate);
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void locate() {
        if (!myLocationEnabled) {
            return;
        }
        AMapLocation fix = AMapLocationClient.locate(true);
        Inner_3dMap_location location = new Inner_3dMap_location("lbs");
        location.setErrorCode(fix.getErrorCode());
        if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            location.setLatitude(fix.getLatitude());
            location.setLongitude(fix.getLongitude());
            location.setProvince(fix.getProvince());
            location.setCity(fix.getCity());
            location.setDistrict(fix.getDistrict());
            location.setAddress(fix.getAddress());
            myLocation = location;
            int type = myLocationStyle.getMyLocationType();
            // Any type but SHOW moves the camera only on the first fix, so FOLLOW and the rotate
            // types do not keep following as in the public map.
            if (!located && type != MyLocationStyle.LOCATION_TYPE_SHOW) {
                located = true;
                changeCamera(new CameraPosition(new LatLng(fix.getLatitude(), fix.getLongitude()), 17f, 0, 0));
            }
        }
        if (myLocationListener != null) {
            myLocationListener.onMyLocationChange(location);
        }
    }
}
