/*
 * Declares an enabled flag and an int state, with read-only bounds, offsets, scale, rotation,
 * latitude and longitude.
 */
package maps.remote;

/**
 * 地图 ui 设置
 */
public interface UiSettingsDelegate {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setState(int state);

    int getState();

    int getLeft();

    int getBottom();

    int getRight();

    int getTop();

    float getOffsetY();

    float getScale();

    float getOffsetX();

    float getRotation();

    double getLatitude();

    double getLongitude();
}
