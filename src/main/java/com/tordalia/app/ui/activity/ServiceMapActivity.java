/*
 * Shows the businesses handed over from the list screen as map markers, optionally with the
 * current car's marker, and an info window for the tapped business. onCreate reads the title and
 * centre coordinates from the intent, takes the business list from the application's temp store,
 * and binds the info-window views when a list is present. Once the map has loaded, onMapLoaded
 * places the business markers, then the car marker, and centres the camera. Tapping a marker swaps
 * the selected and previous marker icons and fills the window from the PoiData attached to the
 * marker item; tapping the map hides the window.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ServiceListBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.PoiData;
import com.tordalia.oxygen.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceMapActivity extends BasePoiMapActivity {
	CarInfo carInfo;

	RelativeLayout infoWindow;
	ImageView photoView;
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	TextView distanceView;

	/**
	 * Marker last shown in the info window; showBusinessInfo resets its icon before highlighting
	 * the new one.
	 */
	Marker selectedMarker;

	Button naviButton;

	private boolean firstLoad = true;
	private DisplayImageOptions iconOptions;
	List<ServiceListBean.Business> businesses;
	int titleName;

	double geoLat;
	double geoLng;
	private boolean isOut = false;

	private void addLocationMarker() {
		Bitmap bM = null;
		// An onlineStatus of 0 picks the offline car icon; any other value picks the online one.
		if (carInfo.onlineStatus == 0)
			bM = BitmapFactory.decodeResource(getResources(), R.drawable.icon_car_offline);
		else
			bM = BitmapFactory.decodeResource(getResources(), R.drawable.icon_car_onlin);
		MarkerItem item = MarkerItem.createFromBitmap(bM, carInfo.latitude, carInfo.longitude);
		item.setRotation(carInfo.direction);
		// The car item is stored under its objId in the same poiData that holds the business
		// markers.
		poiData.putItem(carInfo.objId, item);
		addMarkers(poiData);
		// isOut starts false; when it is set, the camera is recentred on the current location
		// after the marker is added.
		if (isOut) {
			Log.e("isOut", true + "");
			setNeedsCenter(true);
			moveToCurrentLocation();
		} else {
			Log.e("isOut", false + "");
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		infoWindow.setVisibility(View.GONE);
		super.onMapClick(arg0);
	}

	public void showBusinessInfo(Marker selectMark) {
		// The PoiData was attached as the marker item's extra in addBusinessMarkers.
		PoiData poi = (PoiData) ((MarkerItem) selectMark.getObject()).getExtra();

		if (selectedMarker != null) {
			PoiData poiBefore = (PoiData) ((MarkerItem) selectedMarker.getObject()).getExtra();

			BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_point);
			selectedMarker.setIcon(bd);
		}

		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_point_selected);
		selectMark.setIcon(bd);
		infoWindow.setVisibility(View.VISIBLE);
		iconOptions = ImageOptions.create(R.drawable.icon_for_empty_url, R.drawable.icon_for_empty_url);
		ImageLoader.getInstance().displayImage(poi.photoUrl, photoView, iconOptions);
		nameView.setText(poi.name);
		phoneView.setText(poi.telephone);
		addressView.setText(poi.address);
		// divide the distance by 1000 and round it to two decimals
		int distance = Integer.parseInt(poi.distance);
		// poi.distance must be an integer string, or parseInt throws. For example, 12345 gives
		// 12345/10.0 = 1234.5, which Math.round turns into 1235, and then 12.35 is shown through
		// the shop_distance string.
		long distanceKm = Math.round(distance / 10.0);
		double distanceKmS = distanceKm / 100.0;
		distanceView.setText(getString(R.string.shop_distance, distanceKmS));
		// Tapping the window opens the detail for this poi.
		infoWindow.setOnClickListener(new ServiceDetailClickListener(this, poi));
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// An item without an extra carries no business data, so it gets no info window.
		MarkerItem selectItem = (MarkerItem) arg0.getObject();
		if (selectItem.getExtra() == null) {
			return super.onMarkerClick(arg0);
		}
		showBusinessInfo(arg0);
		// selectedMarker is set only after showBusinessInfo, so that call still sees the
		// previously selected marker.
		selectedMarker = arg0;
		return super.onMarkerClick(arg0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_mapview);
		titleName = getIntent().getIntExtra("titleName", 1);
		carInfo = MyApplication.getCurrentCar();
		initMap();
		setAnimateCamera(true);
		setNeedsCenter(true);
		getMap2().setMyLocationEnabled(true);
		uiSettings.setMyLocationButtonEnabled(false);

		// A missing extra leaves the field at its default of 0.0.
		geoLat = getIntent().getDoubleExtra("geoLat", geoLat);
		geoLng = getIntent().getDoubleExtra("geoLng", geoLng);
		infoWindow = (RelativeLayout) findView(R.id.myInfoWindow);
		naviButton = (Button) findViewById(R.id.btn_zoom);
		naviButton.setBackgroundResource(R.drawable.icon_btn_map_zoomonin);
		naviButton.setOnClickListener(new MapZoomClickListener(ServiceMapActivity.this));

		businesses = (List<ServiceListBean.Business>) MyApplication.takeTempObject("businesses");
		// The title, the list button and the info-window views are bound only when a business list
		// was handed over.
		if (businesses == null) {
			setNeedsCenter(true);
		} else {
			setTitles(titleName);
			setRightBtn(R.string.service_list, new FinishClickListener(this));
			photoView = (ImageView) findView(R.id.businessPhoto);
			nameView = (TextView) findView(R.id.businessName);
			phoneView = (TextView) findView(R.id.businessPhone);
			addressView = (TextView) findView(R.id.businessAddress);
			distanceView = (TextView) findView(R.id.businessDistance);
		}
	}

	/**
	 * Replaces all markers with the given list. Any exception, for example a null list or an
	 * unparsable coordinate, ends the loop and skips addMarkers.
	 */
	public synchronized void addBusinessMarkers(List<ServiceListBean.Business> list) {
		clearMarkers(poiData);
		try {
			for (int i = 0; i < list.size(); i++) {
				ServiceListBean.Business business = list.get(i);
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_point);
				MarkerItem item = MarkerItem.createFromBitmap(bitmap, Double.parseDouble(business.latitude), Double.parseDouble(business.longitude));
				// This local poiData shadows the field, so the field is reached as this.poiData.
				PoiData poiData = new PoiData(business.name, business.telephone, business.address, business.distance, business.s_photo_url, business.business_url);
				item.setExtra(poiData);
				this.poiData.putItem(business.business_id, item);
			}
			addMarkers(this.poiData);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onMapLoaded() {
		// Business markers go first because addBusinessMarkers clears poiData; a car marker added
		// afterwards is kept.
		addBusinessMarkers(businesses);
		if (carInfo != null) {
			// A car at latitude and longitude 0 is treated as having no position and gets no
			// marker. Every branch centres on geoLat/geoLng at zoom 14.
			if (carInfo.latitude == 0 && carInfo.longitude == 0) {
				centerOnZoom(geoLat, geoLng, 14f);
			} else {
				addLocationMarker();
				centerOnZoom(geoLat, geoLng, 14f);
			}
		} else {
			centerOnZoom(geoLat, geoLng, 14f);
		}
	}
}
