/*
 * Map screen that either shows a given location or lets the user pick one to share. onCreate picks
 * the mode from the lat and lon extras: two positive values select fixed mode, with the given
 * address and a confirm button; anything else selects picking mode with a share button. In picking
 * mode the first valid location fix places a draggable marker, and each drag end stores new
 * coordinates and starts reverse geocoding on a background thread. The shared fields lat, lng and
 * address hold the current point. The single info window shows a progress bar until
 * addLocationMarker replaces it with the address.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.ui.base.BaseAMapActivity;

public class ChatLocationShareActivity extends BaseAMapActivity implements
		InfoWindowAdapter, OnMarkerClickListener, OnMarkerDragListener {
	private Button confirmBtn;
	// 地址相关
	String address = "";
	Geocoder geocoder;
	private ProgressBar progressBar;
	private TextView addressText;
	private Thread geocodeThread;

	// 标记相关
	private OverlayRegistry markerManager;
	private boolean hasFixedLocation;
	private View confirmView;
	double lat, lng;
	Handler uiHandler;
	private MarkerItem locationItem;
	private View infoView;

	/**
	 * Stores the point, registers the marker under "mine", draws it, starts the address lookup,
	 * and opens the info window on the Marker read from the item's tag after drawRoute.
	 */
	private void showMarkerAt(double lat1, double lon1) {
		lat = lat1;
		lng = lon1;
		locationItem = MarkerItem.createFromBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.locate_driver), lat1,
				lon1);
		markerManager.putItem("mine", locationItem);
		drawRoute(markerManager);
		startLocation();
		((Marker) locationItem.getTag()).showInfoWindow();
	}

	/**
	 * Fixed mode shows the stored address at once. Otherwise the old address is cleared and looked
	 * up again for the current lat and lng.
	 */
	public void startLocation() {
		progressBar.setVisibility(View.VISIBLE);
		addressText.setVisibility(View.GONE);
		if (hasFixedLocation) {
			addLocationMarker();
		} else {
			address = "";
			geocodeAsync(lat, lng);
		}

	}

	/**
	 * A lookup that is still running is interrupted before the new one starts, so drags in quick
	 * succession don't leave several threads going.
	 */
	public void geocodeAsync(double lat, double lng) {
		if (geocodeThread != null && geocodeThread.isAlive()) {
			geocodeThread.interrupt();
		}
		geocodeThread = new Thread(new GeocodeRunnable(this, lat, lng));
		geocodeThread.start();
	}

	/**
	 * Swaps the progress bar for the address text inside the info window.
	 */
	public void addLocationMarker() {
		progressBar.setVisibility(View.GONE);
		addressText.setVisibility(View.VISIBLE);
		addressText.setText(address);
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	/**
	 * Returns the same infoView for every marker, so getInfoContents is never used.
	 */
	@Override
	public View getInfoWindow(Marker arg0) {
		return infoView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_location_share_activity);
		initMap();
		getMap2().setInfoWindowAdapter(this);
		getMap2().setOnMarkerDragListener(this);
		infoView = LayoutInflater.from(this).inflate(
				R.layout.chat_marker_info_window, null);
		// 地址相关
		addressText = (TextView) infoView
				.findViewById(R.id.chat_locate_address_info);
		progressBar = (ProgressBar) infoView.findViewById(R.id.progress);
		// 标记相关
		markerManager = new OverlayRegistry();
		uiHandler = new UiHandler(this);
		geocoder = new Geocoder(this);
		// 界面相关
		setLeftBack();
		setTitles(R.string.chat_locate_title);
		getMap2().setMyLocationEnabled(true);
		setNeedsCenter(true);

		Intent intent = getIntent();
		// Missing extras default to -1 and fall into picking mode, as do coordinates that aren't
		// both positive: lat 30.5 with lon -97.7 also selects picking mode.
		double lat1 = intent.getDoubleExtra("lat", -1);
		double lng1 = intent.getDoubleExtra("lon", -1);
		confirmBtn = (Button) findViewById(R.id.chat_locate_confirm_btn);
		if (lat1 > 0 && lng1 > 0) {// 从其他页面点击地理位置，进行查看，不显示右上角
			hasFixedLocation = true;
			getMap2().setMyLocationEnabled(true);
			setNeedsCenter(false);
			lat = lat1;
			lng = lng1;
			address = getIntent().getStringExtra("address");
			confirmBtn.setVisibility(View.VISIBLE);
			confirmBtn.setOnClickListener(new ConfirmClickListener(this));
		} else {// 选择当前地址,显示右上角
			confirmBtn.setVisibility(View.GONE);
			getMap2().setMyLocationEnabled(true);
			setNeedsCenter(true);
			setRightBtn(R.string.chat_locate_share, new RightButtonClickListener(
					this));
		}
		confirmView = findView(R.id.chat_locate_confirm_view);
		confirmView.setOnClickListener(new ConfirmViewClickListener(this));
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		super.onLocationChanged(aLocation);
		if (aLocation == null || aLocation.getErrorCode() != 0) {
			return;
		}
		// Only the first valid fix creates the marker, and only in picking mode; later fixes leave
		// it in place and the user moves it by dragging.
		if (!hasFixedLocation && locationItem == null) {
			showMarkerAt(aLocation.getLatitude(), aLocation.getLongitude());
			((Marker) locationItem.getTag()).setDraggable(true);
		}
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// In fixed mode, drawing and centering wait until the map has loaded.
		if (hasFixedLocation) {
			showMarkerAt(lat, lng);
			centerOnZoom(lat, lng, MyApplication.defaultZoom);
		}
	}

	/**
	 * 单击Marker事件回调函数
	 **/
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	/**
	 * 拖动Marker事件回调函数
	 **/
	@Override
	public void onMarkerDrag(Marker marker) {
	}

	/**
	 * 拖动结束Marker事件回调函数
	 * 
	 **/

	@Override
	public void onMarkerDragEnd(Marker marker) {
		LatLng position = marker.getPosition();
		lat = position.latitude;
		lng = position.longitude;
		// Logs the previous address, because startLocation clears or replaces it only afterwards.
		Log.i(TAG, lat + "," + lng + "," + address);
		startLocation();
		marker.showInfoWindow();
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		// Hidden while dragging; onMarkerDragEnd opens it again.
		marker.hideInfoWindow();
	}
}
