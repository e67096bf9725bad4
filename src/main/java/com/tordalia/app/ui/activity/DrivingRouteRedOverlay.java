/*
 * Uses the same markers as the bitmap route overlay, with a fixed ball at the end and the
 * activity's markerIconRes at the start. It also draws the route line in the platform's dark red.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import com.tordalia.app.R;

class DrivingRouteRedOverlay extends DrivingRouteOverlay
{

    final DrivingRoutePlanactivity activity;

    public DrivingRouteRedOverlay(DrivingRoutePlanactivity drivingrouteplanactivity, Context context, AMap aamap, DrivePath drivepath, LatLonPoint latlonpoint, LatLonPoint latlonpoint1)
    {
        super(context, aamap, drivepath, latlonpoint, latlonpoint1);
        activity = drivingrouteplanactivity;
    }

    protected int getDriveColor()
    {
        // The colour is looked up through the activity's resources each time the overlay asks for
        // it; it is not stored in the overlay.
        return activity.getResources().getColor(android.R.color.holo_red_dark);
    }

    protected com.amap.api.maps.model.BitmapDescriptor getEndBitmapDescriptor()
    {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_ball);
    }

    protected com.amap.api.maps.model.BitmapDescriptor getStartBitmapDescriptor()
    {
        // markerIconRes must hold a valid drawable id when the overlay builds its start marker.
        return BitmapDescriptorFactory.fromResource(activity.markerIconRes);
    }
}
