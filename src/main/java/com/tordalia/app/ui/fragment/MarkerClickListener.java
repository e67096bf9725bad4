/*
 * Click handler tied to one map marker. On click it passes that marker's latitude and longitude to
 * the map fragment's navigation dialog.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.amap.api.maps.model.Marker;

class MarkerClickListener implements View.OnClickListener {
    final CarForPublicAMapFragment fragment;
    private final Marker marker;

    MarkerClickListener(CarForPublicAMapFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        fragment.showNavigationDialog(marker.getPosition().latitude, marker.getPosition().longitude);
    }
}
