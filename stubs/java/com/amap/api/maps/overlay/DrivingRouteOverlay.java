/* Stand-in for the AMap map SDK's route overlay: puts a drive path on an AMap as start/end markers and a line through its steps. */
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
    private final AMap map;
    private final LatLng start, end;
    private final List<LatLng> points = new ArrayList<LatLng>();
    private Marker startMarker, endMarker;
    private Polyline line;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
        // Joins all steps into one point list, dropping a point equal to the one before it so a
        // shared step end appears once.
        for (DriveStep step : path.getSteps())
            for (LatLonPoint p : step.getPolyline())
                if (points.isEmpty() || !points.get(points.size() - 1).equals(new LatLng(p.getLatitude(), p.getLongitude())))
                    points.add(new LatLng(p.getLatitude(), p.getLongitude()));
    }

    /**
     * Both markers use the plain default marker, where the SDK overlay uses its own start and end
     * images.
     */
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected int getDriveColor() {
        return Color.BLUE;
    }

    // steps are drawn as one line without node icons, so there is nothing to show or hide
    public void setNodeIconVisibility(boolean visible) {
    }

    public void addToMap() {
        startMarker = map.addMarker(new MarkerOptions().position(start).icon(getStartBitmapDescriptor()));
        endMarker = map.addMarker(new MarkerOptions().position(end).icon(getEndBitmapDescriptor()));
        PolylineOptions options = new PolylineOptions().color(getDriveColor());
        for (LatLng p : points)
            options.add(p);
        line = map.addPolyline(options);
    }

    public void removeFromMap() {
        if (startMarker != null)
            startMarker.remove();
        if (endMarker != null)
            endMarker.remove();
        if (line != null)
            line.remove();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder b = LatLngBounds.builder().include(start).include(end);
        for (LatLng p : points)
            b.include(p);
        // Moves the camera at once, where the SDK overlay animates it to the same 50-pixel-padded
        // box.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
