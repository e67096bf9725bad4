/*
 * Activity counterpart of the POI map fragment: it enables the location layer and hides an open
 * info window when the map is tapped. getInfoWindow records the marker, inflates a new view, finds
 * the MarkerItem for that marker in poiData and fills in title, address, phone and description
 * from its PoiData. The phone and description rows are hidden when their text is empty.
 * showInfoWindow2 opens the window for an item whose tag holds its Marker.
 */
package com.tordalia.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.utils.StringUtils;

public class BasePoiMapActivity extends BaseAMapActivity implements
		OnMapClickListener, OnMarkerClickListener {

	public OverlayRegistry poiData;
	protected View infoView;
	private Marker infoMarker;

	@Override
	protected void initMap() {
		super.initMap();
		AMap map = getMap2();
		map.setMyLocationEnabled(true);
		map.setOnMarkerClickListener(this);
		map.setOnMapClickListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		if (infoMarker != null && infoMarker.isInfoWindowShown()) {
			infoMarker.hideInfoWindow();
		}
	}

	protected void fillInfoWindow(MarkerItem item) {
		TextView title = (TextView) infoView
				.findViewById(R.id.tv_markerTitle);
		TextView description = (TextView) infoView
				.findViewById(R.id.tv_usedetailname);
		TextView address = (TextView) infoView
				.findViewById(R.id.tv_usedetailaddress);
		TextView phone = (TextView) infoView.findViewById(R.id.tv_phone);
		// The item's extra must be a PoiData, or this cast throws ClassCastException.
		PoiData data = (PoiData) item.getExtra();
		title.setText(data.title);
		address.setText(data.address);
		// An empty phone number hides the row with GONE, so it takes no space; otherwise the
		// number is shown after the localized label.
		if (StringUtils.isEmpty(data.phone)) {
			phone.setVisibility(View.GONE);
		} else {
			phone.setVisibility(View.VISIBLE);
			phone.setText(this.getString(R.string.address_phone)
					+ data.phone);
		}
		if (StringUtils.isEmpty(data.description)) {
			description.setVisibility(View.GONE);
		} else {
			description.setVisibility(View.VISIBLE);
			description.setText(this
					.getString(R.string.route_address)
					+ data.description);
		}
	}

	/**
	 * 显示信息窗
	 */
	public void showInfoWindow2(MarkerItem item) {
		// The item's tag must hold its Marker; a null tag makes the next call throw
		// NullPointerException.
		Marker marker = (Marker) item.getTag();
		marker.showInfoWindow();
	}

	protected View createInfoView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.mark_info_window, null);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Kept so that a later tap on the map can hide this window.
		infoMarker = marker;
		infoView = createInfoView();
		MarkerItem item = findPointByMarker(poiData, marker);
		fillInfoWindow(item);
		return infoView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		poiData = new OverlayRegistry();
	}

}
