/*
 * Map screen that marks the device position from LocationManager and centres the map on it. The
 * pin button toggles a pin at the camera centre. Pinning stores the target, starts a reverse
 * geocode on a background thread and swaps the touch overlay's listener, and unpinning clears it
 * and swaps the listener back. Back returns the pinned coordinates and the address as a "bundle"
 * extra with RESULT_OK.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.R;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;

public class MyLocationMapActivity extends BasePoiMapActivity implements View.OnClickListener {

	TextView coordView;
	private View touchOverlay;
	private Button pinButton;
	TextView addressView;
	Geocoder geocoder;

	private LatLng pinnedLocation;
	private boolean pinned;
	String address = "";
	private Thread geocodeThread;
	/**
	 * Replaced by an AddressHandler in onCreate.
	 */
	Handler handler3 = new Handler();

	

	/**
	 * A still-running lookup is interrupted before a new one starts, so only the newest thread is
	 * kept. Interrupting only signals that thread and does not stop it.
	 */
	private void reverseGeocode(final double lat, final double lng) {
		if (geocodeThread != null && geocodeThread.isAlive()) {
			geocodeThread.interrupt();
		}
		geocodeThread = new Thread(new GeocodeTask(this, lat, lng));
		geocodeThread.start();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Without a pin the result is still RESULT_OK, but the intent carries no bundle.
		if (pinnedLocation != null) {
			double lat = pinnedLocation.latitude;
			double lng = pinnedLocation.longitude;
			bundle.putDouble("latitude", lat);
			bundle.putDouble("longitude", lng);
			// Sends the address field as it stands when back is pressed.
			bundle.putString("mAddress", address);
			intent.putExtra("bundle", bundle);
		}
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	private void addLocationMarker() {
		// Clears the earlier markers first, so the single location marker under key "0" is the
		// only one drawn.
		clearMarkers(this.poiData);
		int id = R.drawable.poi_mylocate_icon;
		MarkerItem item = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), id), LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
		this.poiData.putItem("0", item);
		this.drawRoute(poiData);
		this.centerOn(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_location_info);
		setTitle(R.string.one_key_help);
		initMap();
		setAnimateCamera(true);
		getMap2().setMyLocationEnabled(true);
		geocoder = new Geocoder(this);
		touchOverlay = findViewById(R.id.main_map_touch_overlay);
		pinButton = (Button) findViewById(R.id.map_pin_btn);
		pinButton.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.address_textview);
		addressView.setOnClickListener(this);
		coordView = (TextView) findViewById(R.id.coord_textview);
		handler3 = new AddressHandler(this);
		addLocationMarker();
	}

	@Override
	public void onClick(View v) {
		if (v == pinButton) {
			if (pinned) {
				pinnedLocation = null;
				pinButton.setBackgroundResource(R.drawable.func_btn_bg_selector);
				touchOverlay.setOnTouchListener(new PassThroughTouchListener(this));
				pinned = false;
			} else {
				pinButton.setBackgroundResource(R.drawable.locate3_btn_new_selector);
				// Takes the camera target at the moment of the press, before the overlay starts
				// handling touches.
				pinnedLocation = getMap2().getCameraPosition().target;
				reverseGeocode(pinnedLocation.latitude, pinnedLocation.longitude);
				touchOverlay.setOnTouchListener(new ConsumeTouchListener(this));
				pinned = true;
			}
		}
	}

}
