/*
 * Declares a tile layer fed raw bytes through setData, which returns an int, with visibility,
 * image mode, listeners and removal.
 */
package maps.remote;

/**
 * 瓦片图图层
 */
public interface TileOverlayDelegate {

    /**
     * 设置是否可见
     *
     * @param visible true-可见
     */
    void setVisible(boolean visible);

    int setData(byte[] data);

    void setLayerListener(com.autonavi.ae.gmap.gloverlay.a_2 listener);

    void setImageMode(boolean enabled);

    /**
     * 删除图层
     */
    void remove();

    void setImageListener(com.amap.api.maps.model.q_2.a_2 listener);
}
