/*
 * Map fragment base that shows a custom info window for POI markers and hides it again when the
 * map is tapped. initMap registers the fragment as the map's info window adapter and as its marker
 * and map click listener. When the map asks for a marker's window, getInfoWindow inflates a fresh
 * view, looks up the matching MarkerItem in poiData and fills it from that item's InfoWindowData.
 * poiData is created in onCreate.
 */
package com.tordalia.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;

public class BasePoiAMapFragment extends BaseAMapFragment implements
		InfoWindowAdapter, OnMapClickListener, OnMarkerClickListener {
	public OverlayRegistry poiData;
	protected View infoView;
	/**
	 * Last marker whose window was built; onMapClick uses it to hide that window.
	 */
	private Marker infoMarker;

	protected View createInfoView() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.mark_info_window, null);
		return view;
	}

	protected void fillInfoWindow(MarkerItem item) {
		TextView title = (TextView) infoView
				.findViewById(R.id.tv_markerTitle);
		TextView address = (TextView) infoView
				.findViewById(R.id.tv_usedetailaddress);
		TextView phone = (TextView) infoView.findViewById(R.id.tv_phone);
		// The item's extra must be an InfoWindowData, or this cast throws ClassCastException.
		InfoWindowData data = (InfoWindowData) item.getExtra();
		title.setText(data.title);
		address.setText(data.address);
		phone.setText(data.phone);
	}

	@Override
	protected void initMap() {
		super.initMap();
		AMap map = getMap3();

		map.setMyLocationEnabled(true);

		map.setInfoWindowAdapter(this);
		map.setOnMarkerClickListener(this);
		map.setOnMapClickListener(this);
	}

	/**
	 * Not used for content, since getInfoWindow always returns a complete view of its own.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		infoMarker = marker;
		infoView = createInfoView();
		MarkerItem item = getOverlayByTitle(poiData, marker);
		fillInfoWindow(item);
		return infoView;
	}

	/**
	 * Returning false keeps the map's default marker click handling, such as opening the marker's
	 * info window.
	 */
	@Override
	public boolean onMarkerClick(Marker arg0) {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		poiData = new OverlayRegistry();
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (infoMarker != null && infoMarker.isInfoWindowShown()) {
			infoMarker.hideInfoWindow();
		}
	}

}
