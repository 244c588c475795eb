/*
 * Contract between a map view and its GL map engine, extending BaseMapDelegate. It gathers GL
 * surface callbacks, touch dispatch, camera and coordinate conversion, layers, tiles, overlays,
 * icons and markers, style and map-type settings, gesture switches and host lifecycle hooks. Many
 * calls take an int engineId alongside their other arguments. Several methods declare
 * RemoteException, so every caller of those must catch or rethrow it.
 */
package mapview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.mapcore.util.j2_2;
import com.amap.api.mapcore.util.k2_2;
import com.amap.api.mapcore.util.ya;
import com.amap.api.mapcore.util.z8_2;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.amap.mapcore.FPoint;
import com.autonavi.base.amap.mapcore.g_2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import map.control.MapViewDelegate;
import mapevent.MapEventListener;
import mapremote.BaseMapDelegate;
import maps.remote.MarkerOptionsDelegate;
import motion.MotionState;

public interface MapDelegate extends BaseMapDelegate {
    /**
     * Takes the same GL10 and EGLConfig types that GLSurfaceView.Renderer passes to its
     * onSurfaceCreated, with an engineId in front.
     */
    void onSurfaceCreated(int engineId, GL10 gl, EGLConfig config);

    void addLayer(int engineId, int layerId, com.autonavi.amap.mapcore.d_2 layer);

    /**
     * Declares RemoteException, like addMapListener, removeMapListener, getTileOverlay and the
     * other methods marked so, which a caller must handle.
     */
    boolean addTile(MapViewDelegate mapViewDelegate) throws RemoteException;

    void addTileAt(int x, int y, com.autonavi.amap.mapcore.d_2 tile);

    /**
     * Pairs with removeMapListener, which takes the same listener type.
     */
    void addMapListener(com.autonavi.amap.mapcore.b_2 listener) throws RemoteException;

    int addMarker(MotionState motionState);

    ya addIcon(BitmapDescriptor bitmapDescriptor);

    /**
     * Same argument as addIcon plus a reuse flag; both return the type that removeIcon accepts.
     */
    ya addMarkerIcon(BitmapDescriptor bitmapDescriptor, boolean reuse);

    void removeIcon(ya icon);

    void removeMapListener(com.autonavi.amap.mapcore.b_2 listener) throws RemoteException;

    void addRenderOverlay(com.autonavi.base.ae.gmap.gloverlay.a_2 overlay);

    void clearScreen();

    float[] getMatrix();

    Point getScreenCenter();

    FPoint[] getScreenCorners();

    void addTileOverlay(int engineId, com.autonavi.base.ae.gmap.gloverlay.d_2 overlay);

    /**
     * Touch input arrives through dispatchTouch, onTouchUp and onTouchEventAt, each taking an
     * engineId and the raw MotionEvent.
     */
    boolean dispatchTouch(int engineId, MotionEvent motionEvent);

    void resetRenderer();

    boolean getMaskLayerEnable();

    void setMaskLayerEnable(boolean enable);

    int getHeightPx();

    int getWidthPx();

    int getEngineId();

    GLMapState getEngineState();

    k2_2 getCameraUpdater();

    g_2 getMapController();

    boolean isMapReady();

    boolean onTouchUp(int engineId, MotionEvent motionEvent);

    void resizeSurface(int width, int height);

    void setViewOffset(int x, int y);

    void setCenterAt(double latitude, double longitude, IPoint iPoint);

    void setGeoPoint(double latitude, double longitude, IPoint iPoint);

    void setLatLngAt(double latitude, double longitude, FPoint fPoint);

    void setLabelsEnabled(boolean enabled);

    void setMapMode(int mode);

    void setRotationAt(int engineId, IPoint iPoint);

    void setScreenPoint(int x, int y, FPoint fPoint);

    void setZoomAt(int x, int y, IPoint iPoint);

    void zoomAtPoint(float x, float y, IPoint iPoint);

    void setRotateEnabled(boolean enabled);

    void setScaleEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);

    LabelDelegate getLabelDelegate();

    Rect getMapBounds();

    float getScaledZoom(float zoom) throws RemoteException;

    float getLayerScale(int engineId);

    float getLayerRotation(int engineId);

    int getLayerCount();

    OverlayDelegate getTileOverlay() throws RemoteException;

    /**
     * One of the host lifecycle hooks with onStart, onResume and recycle; an interface cannot
     * enforce the order in which callers invoke them.
     */
    void onPause();

    void recycle();

    void onResume();

    void setRenderListener(AbstractMarker abstractMarker) throws RemoteException;

    boolean hasFeature(String name);

    boolean isCustomStyle(String path) throws RemoteException;

    void onStart();

    /**
     * Matches the width and height arguments of GLSurfaceView.Renderer's onSurfaceChanged, again
     * with an engineId in front.
     */
    void onSurfaceChanged(int engineId, GL10 gl, int width, int height);

    void onTouchEventAt(int engineId, MotionEvent motionEvent);

    boolean isStyleLoaded(String name);

    void setCustomStyleData(boolean enabled, byte[] data);

    boolean isTiltEnabled(int engineId);

    void post(Runnable runnable);

    void startAnimation(com.autonavi.amap.mapcore.b_2 update, long duration, com.amap.api.maps.a_2.a_3 callback);

    void setFocusPoint(int x, int y, PointF pointF);

    void updateMap();

    void setMapState(int state);

    View getMapView();

    Context getContext();

    void setIndoorEnabled(boolean enabled);

    void setLocation(Location location) throws RemoteException;

    void setStyleOption(String name, boolean enabled, int value);

    void setMapType(int type);

    void sendMessage(int engineId, com.autonavi.base.amap.mapcore.message.a_2 message);

    /**
     * Layer alpha can be read and written per engine, while overlay alpha is only read here.
     */
    float getLayerAlpha(int engineId);

    void setLayerAlpha(int engineId, float alpha);

    float getOverlayAlpha(int engineId);

    boolean isLayerVisible(int engineId);

    void setLayerVisible(int engineId, boolean visible);

    int getMarkerCount(int engineId);

    void setCustomStyle(String style);

    void setTrafficEnabled(boolean enabled);

    String getConfigValue(String key);

    void removeLayer(int layerId);

    float getPixelScale(int engineId);

    j2_2 getOverlayAt(int index);

    void setGestureEnabled(boolean enabled);

    float getZoomLevel();

    float getZoomAt(int engineId);

    void setMapLayers(boolean first, boolean second);

    void setBackgroundColor(int color);

    int getFeatureIndex(MarkerOptionsDelegate markerOptionsDelegate, Rect rect);

    float getMinZoomLevel();

    float getMaxZoomLevel();

    void updateBitmap();

    /**
     * Takes a target, zoom, bearing and tilt, the same fields a CameraPosition carries.
     */
    LatLngBounds getBoundsFor(LatLng latLng, float zoom, float bearing, float tilt);

    CameraPosition getCameraPosition(boolean current);

    z8_2 getProjection();

    /**
     * Fully qualified because the simple name g_2 is already imported from another package for
     * getMapController.
     */
    com.amap.api.maps.a_2.g_2 getUiSettings() throws RemoteException;

    GLMapEngine getEngine();

    void clearHandler();

    void setMapEventListener(MapEventListener listener);
}
