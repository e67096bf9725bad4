/*
 * Map of one vehicle, taken from the temporary object "show_car" and drawn as a rotated marker.
 * The info window comes from BaseChatPoiMapActivity, with card requests enabled. The vehicle is
 * taken before super.onCreate because setupViews, which setContentView calls, reads its plate.
 * Once the map has loaded, the camera centres on the vehicle at the default zoom and the marker is
 * drawn.
 */
package com.tordalia.client.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;

/**
 * 在聊天中使用的单个车辆位置地图。
 */
public class SingleCarForChatMapActivity extends BaseChatPoiMapActivity {

	VehicleListBean.Vehicle vehicle;
    private View navigateButton;

    private void addLocationMarker() {
        // The marker carries the vehicle as its extra, which fillInfoWindow casts back. It is
        // tagged with the vehicle id and rotated by the vehicle's direction.
        MarkerItem markerItem = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_car_eye), vehicle.latitude, vehicle.longitude);
        markerItem.setExtra(vehicle);
        markerItem.setTag(vehicle.vehicleId);
        markerItem.setRotation(vehicle.direction);
        // Clearing first leaves exactly one marker, even after repeated calls.
        poiData.clear();
        poiData.putItem(vehicle.vehicleId, markerItem);
        drawRoute(poiData);
    }

    @Override
    protected void initMap() {
        super.initMap();
        setNeedsCenter(false);
    }

    @Override
	protected void startLocation() {
		//为infoWindow设置监听器
        getMap2().setOnInfoWindowClickListener(new SingleCarMapInfoWindowListener(this));
	}

	@Override
	protected void setupViews() {
		setLeftBack();
		setTitles(vehicle.licensePlateNo);
        navigateButton = findView(R.id.btnBack);
        navigateButton.setOnClickListener(new SingleCarMapNavigateListener(this));

		findViewById(R.id.map_bottom_btn_refresh).setOnClickListener(
				new SingleCarMapRefreshListener(this));

        findViewById(R.id.map_bottom_btn_show_location).setOnClickListener(
				new SingleCarMapLocateListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		vehicle = (VehicleListBean.Vehicle) MyApplication.takeTempObject("show_car");
		// Without a vehicle, the activity finishes right after super.onCreate and skips layout and
		// map setup.
		if (vehicle == null) {
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		// A coordinate below 0.1 counts as having no location, so a latitude of 0.0 shows the
		// toast and finishes.
		if (vehicle.latitude < 0.1 || vehicle.longitude < 0.1) {
			Toast.makeText(this, R.string.gating_no_location, Toast.LENGTH_SHORT).show();
			finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_car_activity);
        setNearbyEnabled(true);
    }

	@Override
	public void onMapLoaded() {
		// 定位到车辆所在位置
		if (vehicle == null) {
			return;
		}
		centerOnZoom(vehicle.latitude, vehicle.longitude, MyApplication.defaultZoom);
		addLocationMarker();
	}

	/**
	 * Network failures are ignored on this screen, overriding the base handling.
	 */
	@Override
	public void uiFailure(OFNetMessage msg) {
	}

}
