/*
 * Callback that receives a map area as its bottom-left and top-right corners.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.model.LatLng;

public interface LatLngRangeCallback {

	public void onRangeChanged(LatLng bottomLeft, LatLng topRight);
}
