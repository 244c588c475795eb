/*
 * Declares the full surface of a map instance: overlay factories that take an options object and
 * return a model handle, camera moves and animations, map type and style settings, my-location
 * settings, listener registration, and an OpenGL render lifecycle made of onSurfaceCreated,
 * onSurfaceChanged, onDrawFrame and onSurfaceDestroyed. MapViewDelegate.getMapDelegate returns
 * this type. Many methods declare RemoteException and need checked handling, while others, such as
 * the render controls, declare none. Twelve listener kinds come as add, remove and set methods on
 * one listener type; the screenshot, multi-point, cache-removal and gesture listeners have only a
 * setter.
 */
package maps.remote;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.a0_2;
import com.amap.api.maps.model.a1_2;
import com.amap.api.maps.model.c0_2;
import com.amap.api.maps.model.f0_2;
import com.amap.api.maps.model.i0_2;
import com.amap.api.maps.model.j0_2;
import com.amap.api.maps.model.l0_2;
import com.amap.api.maps.model.n0_2;
import com.amap.api.maps.model.particle.ParticleOverlayOptions;
import com.amap.api.maps.model.r0_2;
import com.amap.api.maps.model.t0_2;
import com.amap.api.maps.model.v0_2;
import com.amap.api.maps.model.w_2;
import com.amap.api.maps.model.y0_2;
import com.amap.api.maps.model.z_2;

import app.map.MapEngine;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface MapDelegate {
    void setLowFrameRate(boolean enabled);

    /**
     * Pairs with removeOnMarkerClickListener and setOnMarkerClickListener, which take the same j_2
     * type; removal should be given the same instance that was added.
     */
    void addOnMarkerClickListener(com.amap.api.maps.a_2.j_2 listener) throws RemoteException;

    void addOnMapClickListener(com.amap.api.maps.a_2.n_2 listener) throws RemoteException;

    /**
     * Returns the projection matrix as a float array, and getViewMatrix is its counterpart for the
     * view matrix; neither declares RemoteException.
     */
    float[] getProjectionMatrix();

    /**
     * Takes a LatLngBounds, and no getter for it is declared, so callers that need the limits
     * later must keep their own copy.
     */
    void setMapLimits(LatLngBounds bounds);

    /**
     * Overlay factories such as this one take an options object and return a model type, here
     * r0_2, rather than one of the delegate interfaces in this package.
     */
    r0_2 addPolygon(PolygonOptions options) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    void setScreenShotListener(com.amap.api.maps.a_2.m_2 listener);

    void setMediaOverlay(boolean enabled);

    void setCenterToPixel(int x, int y) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    boolean isMapLoaded();

    /**
     * Batch counterpart of addMarker: it returns the same f0_2 type in an ArrayList, and the
     * moveToCenter flag is given once for the whole batch.
     */
    ArrayList<f0_2> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) throws RemoteException;

    com.amap.api.maps.model.o_2 addCircle(CircleOptions options) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setMyLocationRotateAngle(float angle) throws RemoteException;

    void setInfoWindowAdapter(com.amap.api.maps.a_2.d_2 adapter) throws RemoteException;

    void setIndoorEnabled(boolean enabled) throws RemoteException;

    void addOnCameraChangeListener(com.amap.api.maps.a_2.g_2 listener) throws RemoteException;

    void setCustomMapStylePath(String path);

    n0_2 addNavigateArrow(NavigateArrowOptions options) throws RemoteException;

    /**
     * Unlike most factories, this one declares no RemoteException, and neither do addRouteOverlay
     * and addParticleOverlay.
     */
    com.amap.api.maps.model.q_2 addCrossOverlay(com.amap.api.maps.model.r_2 options);

    void addOnInfoWindowClickListener(com.amap.api.maps.a_2.i_2 listener) throws RemoteException;

    /**
     * getNativeMapHandle, getNativeEngineHandle and getNativeMapController return native handles
     * as long values; getNativeMapController needs an engine id like the int that getEngineId
     * returns.
     */
    long getNativeMapHandle();

    void addOnPoiClickListener(com.amap.api.maps.a_2.t_2 listener) throws RemoteException;

    void addOnMapTouchListener(com.amap.api.maps.a_2.r_2 listener) throws RemoteException;

    String getMapContentApprovalNumber();

    void resetRenderTime();

    com.amap.api.maps.k_2 getMapConfig();

    int getMyLocationType() throws RemoteException;

    /**
     * Camera changes use one f_2 update type across moveCamera, animateCamera,
     * animateCameraWithCallback and animateCameraWithDuration, where the last adds a long duration
     * and an a_3 callback; stopAnimation ends a running animation.
     */
    void animateCamera(com.amap.api.maps.f_2 update) throws RemoteException;

    void setLocationSource(com.amap.api.maps.m_2 source) throws RemoteException;

    /**
     * Returns a Pair of a Float zoom level and a LatLng for the span from from to to, within a
     * view of width by height with the given paddings; getZoomToSpanLevel returns only a float and
     * takes no view size or padding.
     */
    Pair<Float, LatLng> calculateZoomToSpanLevel(int width, int height, int paddingX, int paddingY, LatLng from, LatLng to);

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    List<f0_2> getMapScreenMarkers() throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setCustomTextureResourcePath(String path);

    void addOnMapLongClickListener(com.amap.api.maps.a_2.o_2 listener) throws RemoteException;

    MyLocationStyle getMyLocationStyle() throws RemoteException;

    void setOnMultiPointClickListener(com.amap.api.maps.a_2.u_2 listener);

    /**
     * setRenderFps and getRenderFps take frames per second as an int, while setLowFrameRate is a
     * separate boolean switch.
     */
    void setRenderFps(int fps);

    void animateCameraWithDuration(com.amap.api.maps.f_2 update, long duration, com.amap.api.maps.a_2.a_3 callback) throws RemoteException;

    void addOnMarkerDragListener(com.amap.api.maps.a_2.k_2 listener) throws RemoteException;

    void removeOnMarkerDragListener(com.amap.api.maps.a_2.k_2 listener) throws RemoteException;

    t0_2 addPolyline(PolylineOptions options) throws RemoteException;

    w_2 addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    String getSatelliteImageApprovalNumber();

    void reloadMap();

    void setMapMessages(com.autonavi.amap.mapcore.d_2[] messages);

    com.amap.api.maps.model.m_2 getTrafficStyle();

    y0_2 addText(TextOptions options) throws RemoteException;

    void setZoomScale(float scale);

    void setMapStyleOptions(com.amap.api.maps.model.s_2 options);

    void addOnMyLocationChangeListener(com.amap.api.maps.a_2.p_2 listener) throws RemoteException;

    float[] getViewMatrix();

    /**
     * Takes the same a0_2 type that GroundArrowDelegate.setOptions accepts, and returns z_2.
     */
    z_2 addModel(a0_2 options) throws RemoteException;

    void setBuildingStyle(com.amap.api.maps.model.c_2 style);

    void setCustomMapStyle(c0_2 style) throws RemoteException;

    /**
     * The zoom-limit setters declare no RemoteException; getMaxZoomLevel declares it but
     * getMinZoomLevel does not, so reading the two limits needs different handling.
     */
    void setMaxZoomLevel(float zoomLevel);

    boolean isIndoorEnabled() throws RemoteException;

    a1_2 addTileOverlay(TileOverlayOptions options) throws RemoteException;

    void setCommonInfoWindowAdapter(com.amap.api.maps.a_2.f_2 adapter) throws RemoteException;

    /**
     * This and onSurfaceCreated, onSurfaceChanged (width and height) and onSurfaceDestroyed have
     * the GL10 and EGLConfig signatures of GLSurfaceView.Renderer, and queueEvent accepts a
     * Runnable to go alongside them.
     */
    void onDrawFrame(GL10 gl);

    void setWorldMapLanguage(String language);

    v0_2 getMapStatus();

    void removeOnMyLocationChangeListener(com.amap.api.maps.a_2.p_2 listener) throws RemoteException;

    void setMyLocationType(int type) throws RemoteException;

    int getMapType() throws RemoteException;

    void setMapLanguage(String language);

    void removeOnMapClickListener(com.amap.api.maps.a_2.n_2 listener) throws RemoteException;

    Location getMyLocation() throws RemoteException;

    Handler getMainHandler();

    void setMapData(int type, byte[] data);

    String getWorldMapContentApprovalNumber();

    void setOnMyLocationChangeListener(com.amap.api.maps.a_2.p_2 listener) throws RemoteException;

    void removeOnMarkerClickListener(com.amap.api.maps.a_2.j_2 listener) throws RemoteException;

    void setOnMapClickListener(com.amap.api.maps.a_2.n_2 listener) throws RemoteException;

    String getCustomMapStyleId();

    void removeOnInfoWindowClickListener(com.amap.api.maps.a_2.i_2 listener) throws RemoteException;

    com.amap.api.maps.model.t_2 addRouteOverlay(com.amap.api.maps.model.u_2 options);

    void removeOnMapLongClickListener(com.amap.api.maps.a_2.o_2 listener) throws RemoteException;

    void addOnMapLoadedListener(com.amap.api.maps.a_2.l_2 listener) throws RemoteException;

    void addOnIndoorBuildingActiveListener(com.amap.api.maps.a_2.h_2 listener) throws RemoteException;

    void setMapTextZIndex(int zIndex) throws RemoteException;

    /**
     * setRenderEnabled and isRenderEnabled form a flag pair, while pauseRender, resumeRender and
     * requestRender are separate calls that take no arguments.
     */
    void setRenderEnabled(boolean enabled);

    void setOnMarkerDragListener(com.amap.api.maps.a_2.k_2 listener) throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    void setMinZoomLevel(float zoomLevel);

    void clear() throws RemoteException;

    void onSurfaceDestroyed(GL10 gl);

    void removeOnMapTouchListener(com.amap.api.maps.a_2.r_2 listener) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void destroy();

    void setCacheRemoveListener(com.amap.api.maps.a_2.q_2 listener);

    void animateCameraWithCallback(com.amap.api.maps.f_2 update, com.amap.api.maps.a_2.a_3 callback) throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    void setCustomMapStyleId(String styleId);

    int getRenderMode();

    View getView() throws RemoteException;

    int getMapWidth();

    void setOnInfoWindowClickListener(com.amap.api.maps.a_2.i_2 listener) throws RemoteException;

    void moveCamera(com.amap.api.maps.f_2 update) throws RemoteException;

    void setCustomMapStyleEnabled(boolean enabled);

    com.amap.api.maps.p_2 getProjection() throws RemoteException;

    boolean isRenderEnabled();

    void pauseRender();

    int getEngineId();

    void setMapTextEnabled(boolean enabled) throws RemoteException;

    /**
     * UiControlDelegate also declares setLogoBottomMargin and setLogoLeftMargin, and its versions
     * throw RemoteException while these do not.
     */
    void setLogoBottomMargin(int margin);

    void onSurfaceCreated(GL10 gl, EGLConfig config);

    void removeCache() throws RemoteException;

    void resumeRender();

    String getMapLanguage();

    void addOnPolylineClickListener(com.amap.api.maps.a_2.s_2 listener) throws RemoteException;

    com.amap.api.maps.model.particle.e_2 addParticleOverlay(ParticleOverlayOptions options);

    int getMapHeight();

    void setMyLocationStyle(MyLocationStyle style) throws RemoteException;

    float getMinZoomLevel();

    void setTrafficOptions(l0_2 options) throws RemoteException;

    void setTouchPoiEnabled(boolean enabled) throws RemoteException;

    void onChangeFinish();

    void setLogoLeftMargin(int margin);

    com.amap.api.maps.v_2 getUiSettings() throws RemoteException;

    void animateViewport(int x, int y, int width, int height, int mode, long duration);

    boolean onTouchEvent(MotionEvent event);

    void removeOnMapLoadedListener(com.amap.api.maps.a_2.l_2 listener) throws RemoteException;

    float getScalePerPixel();

    void refreshMap();

    void setMapEngine(MapEngine mapEngine);

    float getZoomLevel();

    void removeOnIndoorBuildingActiveListener(com.amap.api.maps.a_2.h_2 listener) throws RemoteException;

    void setOnMapLongClickListener(com.amap.api.maps.a_2.o_2 listener) throws RemoteException;

    i0_2 addMultiPointOverlay(j0_2 options) throws RemoteException;

    /**
     * Color and alpha are passed as separate ints; OverlayDelegate declares setAboveMaskLayer,
     * which links overlays to this mask.
     */
    void setMaskLayer(boolean enabled, int color, int alpha) throws RemoteException;

    void queueEvent(Runnable runnable);

    float getCameraAngle();

    void removeOnCameraChangeListener(com.amap.api.maps.a_2.g_2 listener) throws RemoteException;

    void removeOnPolylineClickListener(com.amap.api.maps.a_2.s_2 listener) throws RemoteException;

    com.amap.api.maps.model.a_2 getCameraData();

    void requestRender();

    void removeOnPoiClickListener(com.amap.api.maps.a_2.t_2 listener) throws RemoteException;

    void clearTileCache();

    void setOnMapTouchListener(com.amap.api.maps.a_2.r_2 listener) throws RemoteException;

    void setRenderMode(int renderMode);

    void setZOrderOnTop(boolean onTop) throws RemoteException;

    void setOnMapLoadedListener(com.amap.api.maps.a_2.l_2 listener) throws RemoteException;

    void setOnIndoorBuildingActiveListener(com.amap.api.maps.a_2.h_2 listener) throws RemoteException;

    void onSurfaceChanged(GL10 gl, int width, int height);

    void setRoadArrowEnabled(boolean enabled) throws RemoteException;

    boolean isWorldMapEnabled();

    void setWorldMapEnabled(boolean enabled);

    void setCustomRenderer(com.amap.api.maps.i_2 renderer) throws RemoteException;

    long getNativeEngineHandle();

    long getNativeMapController(int engineId);

    int getRenderFps();

    float getZoomToSpanLevel(LatLng from, LatLng to);

    void setGestureListener(com.amap.api.maps.a_2.b_2 listener) throws RemoteException;

    void setIndoorSwitchVisible(boolean visible) throws RemoteException;

    void setOnCameraChangeListener(com.amap.api.maps.a_2.g_2 listener) throws RemoteException;

    /**
     * The single-marker form of addMarkers; it returns f0_2, the same type that
     * getMapScreenMarkers lists.
     */
    f0_2 addMarker(MarkerOptions options) throws RemoteException;

    void setOnPolylineClickListener(com.amap.api.maps.a_2.s_2 listener) throws RemoteException;

    com.amap.api.maps.model.e_2 addArc(ArcOptions options) throws RemoteException;

    void setOnPoiClickListener(com.amap.api.maps.a_2.t_2 listener) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setOnMarkerClickListener(com.amap.api.maps.a_2.j_2 listener) throws RemoteException;
}
