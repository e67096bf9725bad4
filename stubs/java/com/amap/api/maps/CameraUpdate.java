/* Stand-in for the AMap map SDK: a camera change, worked out against the current camera and view size. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;
    private final float zoomBy;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding, float zoomBy) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
        this.zoomBy = zoomBy;
    }

    private static float clampZoom(double zoom) {
        return (float) Math.max(3, Math.min(20, zoom));
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null)
            return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt);
        if (bounds == null)
            return new CameraPosition(current.target, clampZoom(current.zoom + zoomBy), current.tilt);
        // the largest zoom at which the box fits inside the view less the padding on each side
        double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
        double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
        double fit = Math.min(Math.max(1, width - 2 * padding) / (256 * (x2 - x1)),
                Math.max(1, height - 2 * padding) / (256 * (y2 - y1)));
        return new CameraPosition(Projection.latLng((x1 + x2) / 2, (y1 + y2) / 2), clampZoom(Math.log(fit) / Math.log(2)), 0);
    }
}
