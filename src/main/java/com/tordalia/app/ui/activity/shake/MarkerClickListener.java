/*
 * Opens the fragment's navigation dialog at one map marker's position when the view this listener
 * is attached to is clicked.
 */
package com.tordalia.app.ui.activity.shake;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.R;

class MarkerClickListener implements View.OnClickListener {
  final MapSelectFragment fragment;
  private final Marker marker;

  MarkerClickListener(MapSelectFragment fragment, Marker marker) {
    this.fragment = fragment;
    this.marker = marker;
  }

  @Override
  public void onClick(View v) {
    // A position of exactly (0, 0) is treated as no known location, so only a toast is shown.
    if (marker.getPosition().latitude == 0 && marker.getPosition().longitude == 0) {
      Toast.makeText(fragment.getActivity(), R.string.navi_vehicle_invalid_location, Toast.LENGTH_LONG).show();
    } else {
      fragment.showNavigationDialog(marker.getPosition().latitude, marker.getPosition().longitude);
    }
  }

}
