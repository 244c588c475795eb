package maps.remote;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;

/**
 * 地理坐标和屏幕坐标相互转换
 */
public interface ProjectionDelegate {

    /**
     * 将屏幕坐标转换为经纬度坐标
     *
     * @param screenLocation 屏幕坐标
     * @return 经纬度坐标
     */
    LatLng fromScreenLocation(Point screenLocation) throws RemoteException;

    /**
     * 将经纬度坐标转换为屏幕坐标
     *
     * @param latLng 经纬度坐标
     * @return 屏幕坐标
     */
    Point toScreenLocation(LatLng latLng) throws RemoteException;

    /**
     * Returns a float PointF, whereas toScreenLocation returns an int Point.
     */
    PointF toMapLocation(LatLng latLng) throws RemoteException;


    /**
     * 获取可视区域
     *
     * @return 可视区域
     */
    VisibleRegion getVisibleRegion() throws RemoteException;

    /**
     * Converts a pixel count to a map length. toMapLengthAt also takes a LatLng and does not
     * declare RemoteException.
     */
    float toMapLength(int pixels) throws RemoteException;

    float toMapLengthAt(LatLng latLng, int pixels);

    com.amap.api.maps.model.a_2 getCameraData();

    /**
     * Needs the view width and height, in addition to the bounds, to produce a TileProjection.
     */
    TileProjection fromBoundsToTile(LatLngBounds mapBounds,
                                     int viewWidth, int viewHeight) throws RemoteException;

    /**
     * 根据中心点和缩放级别获取当前缩放级别下的地图范围
     *
     * @param center    中心点
     * @param zoomLevel 缩放级别
     * @return 地图范围
     * @throws RemoteException RemoteException
     */
    LatLngBounds getMapBounds(LatLng center,
                                 float zoomLevel) throws RemoteException;
}
