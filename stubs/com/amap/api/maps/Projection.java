// Stand-in for the AMap map SDK (com.amap.api.maps, not served): screen points <-> coordinates, by the Web Mercator
// projection at the camera's zoom, the camera target being the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    private double worldSize() {
        return 256.0 * density * Math.pow(2, camera.zoom);
    }

    private double[] world(LatLng latLng) {
        double size = worldSize();
        double x = (latLng.longitude + 180.0) / 360.0 * size;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    public Point toScreenLocation(LatLng latLng) {
        // Tilt and bearing are ignored, so points are placed as on a flat, north-up map, while the
        // public projection accounts for both.
        double[] c = world(camera.target);
        double[] p = world(latLng);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double[] c = world(camera.target);
        double x = c[0] + point.x - width / 2.0;
        double y = c[1] + point.y - height / 2.0;
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
