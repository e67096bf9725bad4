/*
 * Shows as map markers the vehicles inside the visible map area. startLocation installs camera and
 * info-window listeners in place of the base version. addLocationMarker posts findVehicleList with
 * the southwest and northeast corners of the current view. uiSuccess clears the old markers, adds
 * one per returned vehicle keyed by vehicleId with the vehicle as its extra, and redraws them.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.LatLngBounds;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.client.ui.activity.BaseChatPoiMapActivity;

public class CarForPublicAMapActivity extends BaseChatPoiMapActivity {

	@Override
	protected void initMap() {
		super.initMap();
		setNeedsCenter(true);
		findView(R.id.infoView).setVisibility(View.GONE);
	}
	
	@Override
	protected void startLocation() {
		getMap2().setOnCameraChangeListener(new CarForPublicAMapCameraListener(this));
		getMap2().setOnInfoWindowClickListener(new CarForPublicAMapInfoWindowListener(this));
	}

	@Override
	protected void setupViews() {
		setLeftBack();
		setTitles(R.string.devicelocation);

		setRightBtn(R.string.chat, new CarForPublicAMapBackClickListener(this));
	}
	
	
	/**
	 * Cancels any pending findVehicleList first, so the latest view's request replaces an older
	 * one. Corners are sent as strings, with page 0.
	 */
	protected void addLocationMarker() {
		cancelNet("findVehicleList");
		LatLngBounds region = this.getMap2().getProjection().getVisibleRegion().latLngBounds;
		netPost("findVehicleList",
				PackagePostData.findVehicleList(region.southwest.latitude + "", region.southwest.longitude + "", region.northeast.latitude + "", region.northeast.longitude + "", 0), VehicleListBean.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_drivinghabits);
	}

	/**
	 * Public and taking a View, which is the shape used by a layout's android:onClick attribute.
	 */
	public void openVehicleSearch(View view){
		Intent intent = new Intent(this,VehicleSearchActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		if("findVehicleList".equals(msg.threadName)){
			VehicleListBean bean = (VehicleListBean) msg.responsebean;
			clearMarkers(poiData);
			Bitmap bitmap = null;
			for (VehicleListBean.Vehicle vehicle : bean.detail.vehicleList) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer_carinfo);
				MarkerItem item = MarkerItem.createFromBitmap(bitmap, vehicle.latitude, vehicle.longitude);
				item.setExtra(vehicle);
				poiData.putItem(vehicle.vehicleId, item);
			}
			drawRoute(poiData);
		}
	}
	
}
