/*
 * Declares a tile layer in ground coordinates whose h0_2 tiles are replaced in bulk or updated one
 * at a time, and looked up by IPoint.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.h0_2;
import com.autonavi.amap.mapcore.IPoint;

import java.util.List;

/**
 * 地面坐标系下瓦片图层
 */
public interface GroundTileDelegate {

    /**
     * The first parameter is the maximum zoom and the second the minimum, which is the reverse of
     * the usual order.
     */
    void setZoomRange(float maxZoom, float minZoom);

    /**
     * 获取瓦片图层id
     */
    String getId() throws RemoteException;

    /**
     * 设置是否显示瓦片图层
     *
     * @param visible true-显示瓦片图，false-不显示
     */
    void setVisible(boolean visible);

    void refresh(boolean flag);

    void clearTiles(boolean flag);

    void setTiles(List<h0_2> tiles);

    void updateTile(h0_2 tile);

    h0_2 getTile(IPoint point);
}
