/*
 * Customises the end-point markers of a map driving-route overlay. The route end always shows a
 * fixed ball drawable, and the start marker uses the drawable resource held in the route-plan
 * activity's markerIconRes. Line colour and route drawing stay as the base overlay does them.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import com.tordalia.app.R;

class DrivingRouteBitmapOverlay extends DrivingRouteOverlay
{

    final DrivingRoutePlanactivity activity;

    public DrivingRouteBitmapOverlay(DrivingRoutePlanactivity drivingrouteplanactivity, Context context, AMap aamap, DrivePath drivepath, LatLonPoint latlonpoint, LatLonPoint latlonpoint1)
    {
        super(context, aamap, drivepath, latlonpoint, latlonpoint1);
        activity = drivingrouteplanactivity;
    }

    protected com.amap.api.maps.model.BitmapDescriptor getEndBitmapDescriptor()
    {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_ball);
    }

    protected com.amap.api.maps.model.BitmapDescriptor getStartBitmapDescriptor()
    {
        // markerIconRes is read each time the overlay asks for the icon, so it must hold a valid
        // drawable id by then.
        return BitmapDescriptorFactory.fromResource(activity.markerIconRes);
    }
}
