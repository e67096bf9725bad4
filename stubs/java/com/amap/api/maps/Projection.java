/* Stand-in for the AMap map SDK: Web Mercator projection of the current camera onto the map view (256-pixel world at zoom 0). */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldPixels(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /**
     * Camera tilt is ignored here, so the point is found as if the map were flat, while the real
     * projection allows for tilt.
     */
    public LatLng fromScreenLocation(Point p) {
        double s = worldPixels(camera.zoom);
        return latLng(x(camera.target.longitude) + (p.x - width / 2.0) / s, y(camera.target.latitude) + (p.y - height / 2.0) / s);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }
}
