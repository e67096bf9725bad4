/*
 * Shows places on the map around the user or the user's car and lets the user pick a category to
 * list. Launched without isFromCar it draws the search results handed over under "poiArray"; with
 * isFromCar it draws the current car instead. onCreate also asks the server for the category grid
 * and, when a car with an id exists, whether its service contract is out of date. uiSuccess sorts
 * both replies by thread name. Tapping a place marker highlights it, restores the previously
 * selected one and fills the info panel.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.PoiGridAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.POIGridViewBean;
import com.tordalia.app.bean.PoiSearchDistanceBean;
import com.tordalia.app.bean.SerContactOutOfDateBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.PoiData;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingDirection;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanelTransition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class PoiSearchMapActivity extends BasePoiMapActivity {
	private PoiGridAdapter gridAdapter;
	private SlidingPanel slidingPanel;
	RelativeLayout infoPanel;
	ImageView carImage;
	TextView nameText;
	TextView distanceText;
	TextView addressText;
	TextView phoneText;
	List<PoiSearchDistanceBean.PoiData> poiList;
	String typeName;
	Button listButton;
	private String longitudeString;// 经度;
	private String latitudeString;// 纬度;
	/**
	 * Checked by openPoiList; when true and a car is set, no list is opened.
	 */
	boolean hasFixedLocation = false;
	String pendingText;
	Marker selectedMarker;
	private RoundedBitmapProcessor mapHelper = new RoundedBitmapProcessor();
	CarInfo carInfo;
	boolean isOut = false;//车联网是否过期

	/**
	 * Picks the search point in this order. With no car it uses the current location. With a car
	 * it uses the car's stored position, or the current location when the car reports 0,0. If no
	 * position is known, a toast is shown instead.
	 */
	void openPoiList(String serviceType) {
		if (carInfo == null) {
			if (getCurrentLatLng() != null) {
				longitudeString = Double.toString(getCurrentLatLng().longitude);
				latitudeString = Double.toString(getCurrentLatLng().latitude);
				Intent intent = new Intent(PoiSearchMapActivity.this, PoiSearchListActivity.class);
				intent.putExtra("longitudeString", longitudeString);
				intent.putExtra("latitudeString", latitudeString);
				intent.putExtra("serviceType", serviceType);
				intent.putExtra("selectTypeName", typeName);
				startActivity(intent);
			} else {
				Toast.makeText(PoiSearchMapActivity.this, R.string.location_none, Toast.LENGTH_SHORT).show();
			}
		} else {
			if (!hasFixedLocation) {
				longitudeString = Double.toString(carInfo.longitude);
				latitudeString = Double.toString(carInfo.latitude);
				// Double.toString(0.0) is "0.0", so this matches a car stored exactly at 0,0.
				if (longitudeString.equals("0.0") && latitudeString.equals("0.0")) {
					if (getCurrentLatLng() != null) {
						longitudeString = Double.toString(getCurrentLatLng().longitude);
						latitudeString = Double.toString(getCurrentLatLng().latitude);
					} else {
						Toast.makeText(PoiSearchMapActivity.this, R.string.location_none, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				Intent intent = new Intent(PoiSearchMapActivity.this, PoiSearchListActivity.class);
				intent.putExtra("longitudeString", longitudeString);
				intent.putExtra("latitudeString", latitudeString);
				intent.putExtra("serviceType", serviceType);
				intent.putExtra("selectTypeName", typeName);
				startActivity(intent);
			} else {
				Toast.makeText(PoiSearchMapActivity.this, R.string.location_none, Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Replaces all markers with the car itself, drawn with the disabled icon when onlineStatus is
	 * 0 and rotated by its direction. carInfo must not be null. Callers reach here only from the
	 * car branch of onCreate or from an isSerContactOutOfDate reply, and that request is sent only
	 * when carInfo has an id.
	 */
	private void getStoragePath() {
		clearMarkers(poiData);
		Bitmap bitmap = carInfo.onlineStatus == 0
				? BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car_disable)
				: BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car);
		MarkerItem item = MarkerItem.createFromBitmap(bitmap, carInfo.latitude, carInfo.longitude);
		item.setRotation(carInfo.direction);
		poiData.putItem(carInfo.objId, item);
		drawRoute(poiData);

		// With the contract out of date, the map centers on the user instead of the car.
		if (isOut){//过期
			Log.e("isOut","true");
			setNeedsCenter(true);
			moveToCurrentLocation();
		}else{
			Log.e("isOut","false");
			// The car is centered only when both coordinates differ from 0; otherwise the camera
			// stays where it is.
			if (Double.compare(carInfo.latitude, 0) != 0 && Double.compare(carInfo.longitude, 0) != 0) {
				centerOnZoom(carInfo.latitude, carInfo.longitude, MyApplication.defaultZoom);
			}
		}

	}

	private void checkContactOutOfDate(){
		String objId;
		if (carInfo==null){ objId="";}else{ objId=carInfo.objId;}
		// With no car, objId is empty and no request is sent, so isOut stays false.
		if (!TextUtils.isEmpty(objId)){
			netPost("isSerContactOutOfDate", PackagePostData.isSerContactOutOfDate(objId), SerContactOutOfDateBean.class);
		}
	}

	/**
	 * selectedMarker still holds the previous selection here, because onMarkerClick updates it
	 * only after this returns. Plain places switch between the blue and red icons. Vendors reload
	 * their logo with cur false for the old marker and true for the new one. Tapping the same
	 * marker twice restores it and then highlights it again.
	 */
	public void showMarkerInfo(Marker marker) {
		PoiData poiData=(PoiData) ((MarkerItem)marker.getObject()).getExtra();
		if (selectedMarker != null) {
			PoiData lastPoiData = (PoiData) ((MarkerItem)selectedMarker.getObject()).getExtra();
			if(lastPoiData.isVendor==0){
				selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blue));
			}else{
				loadMarkerIcon(lastPoiData, false);
			}
		}
		if(poiData.isVendor==0){
			marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red));
		}else{
			loadMarkerIcon(poiData, true);
		}
		infoPanel.setVisibility(View.VISIBLE);
		nameText.setText(poiData.name);
		distanceText.setText(poiData.distance+"");
		phoneText.setText(poiData.telephone);
		addressText.setText(poiData.address);
		ImageLoader.getInstance().displayImage(poiData.logoPic, carImage, options);
		// The panel's click listener is replaced on every selection so that it carries the place
		// just shown.
		infoPanel.setOnClickListener(new PoiSearchMapShopClickListener(this,poiData));
	}

	/**
	 * Loads the logo as a 40dp square in the background; the listener is given cur and the place.
	 */
	public void loadMarkerIcon(PoiData poiData,final boolean cur) {
		ImageLoader.getInstance().loadImage(poiData.logoPic, new ImageSize(StringUtils.dpToPx(this, 40.0F), StringUtils.dpToPx(this, 40.0F)),
				new PoiSearchMapMarkerImageListener(this, cur, poiData));
	}
	/**
	 * 添加一些地理标识
	 */
	public synchronized void addPoiMarkers(List<PoiSearchDistanceBean.PoiData> data) {
		// isVendor 1 marks a vendor, whose marker depends on its logo loading. Any other value
		// gets the blue icon at once, keyed by poiId and carrying the place as its extra so
		// onMarkerClick can show it.
		clearMarkers(poiData);
		try {
			for (int i = 0; i < data.size(); i++) {
				final PoiSearchDistanceBean.PoiData bean = data.get(i);
				if(bean.isVendor==1){
					// 商家;
					PoiData poiData = new PoiData(bean.name, bean.telephone, bean.address, bean.logoPic, bean.distance, bean.poiId, bean.isVendor, bean.latitude, bean.longitude);
					loadMarkerIcon(poiData,false);
				}else{
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_blue);
					MarkerItem markerItem = MarkerItem.createFromBitmap(bitmap, bean.latitude, bean.longitude);
					PoiData poiData = new PoiData(bean.name, bean.telephone, bean.address, bean.logoPic, bean.distance, bean.poiId, bean.isVendor, bean.latitude, bean.longitude);
					markerItem.setExtra(poiData);
					this.poiData.putItem(bean.poiId, markerItem);
					drawRoute(this.poiData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite its name, this asks for the category grid, keyed by the car's vspId. With no car, or
	 * with a vspId of "", styleNames from the car info store is used.
	 */
	public void addLocationMarker() {
			String vspId = null;
			CarInfo carinfo = MyApplication.getCurrentCar();
			if(carinfo == null){
				vspId = MyApplication.getCarInfoStore().styleNames;
			}else{
				vspId = MyApplication.getCurrentCar().vspId;
				if("".equals(vspId)){
					vspId = MyApplication.getCarInfoStore().styleNames;
				}
				
			}
			
			netPost("carrierPoiTypeList", PackagePostData.carrierPoiTypeList(vspId), POIGridViewBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		// carInfo must be set before checkContactOutOfDate, which reads it.
		carInfo = MyApplication.getCurrentCar();
		checkContactOutOfDate();

		initMap();
		setAnimateCamera(true);
		setNeedsCenter(true);
		getMap2().setMyLocationEnabled(true);
		uiSettings.setMyLocationButtonEnabled(false);
		listButton = (Button) findViewById(R.id.btn_list);
		
		listButton.setOnClickListener(new PoiSearchMapToggleClickListener(this));
		
		Button button = (Button) findView(R.id.b_window);
		button.setVisibility(View.INVISIBLE);
		GridView gridView = (GridView) findViewById(R.id.gridPoiSearch);
		infoPanel = (RelativeLayout) findView(R.id.shopPanelMap);
		slidingPanel = (SlidingPanel) this.findViewById(R.id.slidingDownPanel1);
		slidingPanel.setTransition(new SlidingPanelTransition(SlidingDirection.OUT));

		typeName = getIntent().getStringExtra("selectTypeName");
		boolean isFromCar = getIntent().getBooleanExtra("isFromCar", false);
		if (!isFromCar) {
			poiList = (List<PoiSearchDistanceBean.PoiData>)MyApplication.takeTempObject("poiArray");

			// With no handed-over results the method returns here, skipping the views, the grid
			// and the category request below.
			if (poiList == null){
				return;
			}
			setTitles(R.string.equipment_find_you);
			setRightBtn(R.string.__category, new PoiSearchMapCategoryClickListener(this));
			slidingPanel.setExpanded(false, false);
			slidingPanel.setVisibility(View.GONE);

			addPoiMarkers(poiList);
		} else {
			setTitles(R.string.equipment_find_you);
			setNeedsCenter(true);
			if(carInfo != null){
				// A car at exactly 0,0 has no known position, so the map moves to the user.
				if (carInfo.latitude==0 && carInfo.longitude==0) {
					moveToCurrentLocation();
				}else{
					setNeedsCenter(true);
					getStoragePath();
				}
			}else{
				setNeedsCenter(true);//此处carinfo为空，要移动到当前位置，同时显示位置markter 需要居中
				moveToCurrentLocation();
			}
		}

		carImage = (ImageView) findView(R.id.image);
		distanceText = (TextView) findView(R.id.text);
		nameText = (TextView) findView(R.id.name);
		phoneText = (TextView) findView(R.id.phone);
		addressText = (TextView) findView(R.id.address);

		// The grid panel is expanded in both modes; in search mode it was already hidden above.
		slidingPanel.setExpanded(true, false);
		gridAdapter = new PoiGridAdapter(this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new PoiSearchMapGridItemClickListener(this));

		addLocationMarker();
	};

	@Override
	public void onMapClick(LatLng arg0) {
		infoPanel.setVisibility(View.GONE);
		super.onMapClick(arg0);
	}

	@Override
	public void onMapLoaded() {
		showRoutes(poiData);
	};

	@Override
	public boolean onMarkerClick(Marker marker) {
		MarkerItem obj = (MarkerItem)marker.getObject();
		// Markers without an extra skip the info panel and go straight to the base handling.
		if (obj.getExtra() == null) {
			return super.onMarkerClick(marker);
		}
		showMarkerInfo(marker);
		selectedMarker = marker;
		return super.onMarkerClick(marker);
	};

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		if (msg.threadName.equals("carrierPoiTypeList")) {
			POIGridViewBean temppoiGridViewBean = (POIGridViewBean) msg.responsebean;
			// Each reply adds to the grid items without clearing them first.
			for (POIGridViewBean.PoiGridData bean : temppoiGridViewBean.detail.dataList) {
				gridAdapter.getItems().add(bean);
			}
			gridAdapter.notifyDataSetChanged();
		}else if("isSerContactOutOfDate".equals(msg.threadName)){
			SerContactOutOfDateBean serContactOutOfDateBean = (SerContactOutOfDateBean) msg.responsebean;
			if ("1".equals(serContactOutOfDateBean.detail.isOut)){
				isOut = true;
				// only the map of the car shows the car; a map of search results keeps its places
				if (getIntent().getBooleanExtra("isFromCar", false)) {
					getStoragePath();
				}
			}else{
				isOut = false;
			}

		}
	}

}
