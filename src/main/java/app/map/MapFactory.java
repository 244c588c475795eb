/*
 * Creates map engines by integer type and runs camera animations that report to a callback.
 */
package app.map;

public interface MapFactory {
    MapEngine createEngine(int type);

    void animateCamera(int fingers, int scale, float minSpan, int animationDuration, int maxSpan, int trackingMode, int animationType, final com.amap.api.maps.a_2.a_3 callback);
}
