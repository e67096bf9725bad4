/*
 * Shows vehicles on an AMap map and lets the user pick a point or a vehicle. Camera moves drive
 * one of two paths. With the pin image visible, the point under the pin is reverse-geocoded
 * through geocodeSearch. With the pin hidden, a large enough move or a zoom-out requests vehicles
 * in the visible bounds, and uiSuccess redraws them as markers held in markerManager. Opening a
 * marker's info window fills it from that marker's Vehicle and reports the vehicle to
 * vehicleListener. skipCameraRefresh makes the next qualifying camera change skip one reload, so
 * the markers shown after a marker click or addVehicleMarker stay.
 */
package com.tordalia.app.ui.activity.shake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.bean.searchVehicle4CheXingZhe.SearchRes;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.base.BaseAMapFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class MapSelectFragment extends BaseAMapFragment implements View.OnClickListener, 
	AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

	private GeocodeSearch geocodeSearch;
	/**
	 * Last picked point, from the pin or a location update; while it is null the centre getters
	 * return 0.
	 */
	private LatLng selectedLatLng;
	
	/**
	 * 为 true 时跳过下一次视野变化后的车辆查询
	 */
	private Boolean skipCameraRefresh = false; 

	AutoCompleteTextView searchInput;
	

	ProgressBar progressBar;
	private ImageView pinImage;

	View toggleButton;

	Timer timer;
	TimerTask timerTask;

	/**
	 * Camera position at the last change that passed the distance or zoom test; smaller moves
	 * leave it unchanged, so their distances add up against it.
	 */
	CameraPosition lastCameraPosition;

	Marker selectedMarker;
	private Marker infoWindowMarker;
	private Button actionButton;
	private View infoWindowView;
	private DisplayImageOptions imageOptions;

	private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new MapGeocodeListener(this);
	
	protected OverlayRegistry markerManager;
	
	
	

	private View createInfoWindowView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.view_call_center_info_window, null);
	}

	/**
	 * Runs after onCreateView has inflated the layout, so findViews can reach the views.
	 * geocodeSearch is created here, so searchAddress works only from this point on.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViews();
		setupMap();
		geocodeSearch = new GeocodeSearch(getActivity());
		geocodeSearch.setOnGeocodeSearchListener(geocodeListener);

		// Daemon timer, so it does not keep the process alive; cancelTimer cancels only timerTask,
		// not the timer.
		timer = new Timer(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// Do nothing
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// In pin mode the point under the pin's tip is reverse-geocoded on every finished move,
		// whatever the distance test below decides.
		if (pinImage.getVisibility() == View.VISIBLE) {
			selectedLatLng = snapshotView(pinImage);
			searchAddress(selectedLatLng.latitude, selectedLatLng.longitude);
		}

		// Passes on the first change, when the target moved more than 100 m, or when the zoom
		// dropped: Float.compare(15, 14) is positive, so zooming from 15 out to 14 passes but
		// zooming in does not. Example: three 50 m pans in a line measure 50, 100 and 150 m from
		// the stored target, so only the third passes.
		if (lastCameraPosition == null || 
				(lastCameraPosition != null && 
					(AMapUtils.calculateLineDistance(lastCameraPosition.target, position.target) > 100f 
						|| Float.compare(lastCameraPosition.zoom, position.zoom) > 0)
				)
			) {
			if (pinImage.getVisibility() == View.GONE) {
				if (!skipCameraRefresh) {
					removeMarker();
					queryVehicles();
				} else {
					// The flag is used up here without a query, so the camera move after a marker
					// click or addVehicleMarker keeps the current markers.
					skipCameraRefresh = false;
				}
			} else {
				// pinImage 选择模式，不查询车辆
			}
			// Stored even in pin mode, so after leaving pin mode vehicles load only after another
			// qualifying move.
			lastCameraPosition = position;
		}
	}

	@Override
	public void onClick(View v) {
		// Switches between pin mode (visible) and vehicle mode (gone); the next finished camera
		// change acts on the new mode.
		if (v == toggleButton) {
			if (pinImage.getVisibility() == View.GONE) {
				pinImage.setVisibility(View.VISIBLE);
			} else {
				pinImage.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.setFollowLocation(true);
		markerManager = new OverlayRegistry();
		// Vehicle logos show zhiche while loading and for empty URLs, and are cached in memory and
		// on disk.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.zhiche).showImageForEmptyUri(R.drawable.zhiche).cacheInMemory().cacheOnDisc().build();
		return inflater.inflate(R.layout.fragment_map, container, false);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Do nothing
	}

	@Override
	public void onMapClick(LatLng latlng) {
		actionButton.setVisibility(View.GONE);
		if (infoWindowMarker != null && infoWindowMarker.isInfoWindowShown()) {
			infoWindowMarker.hideInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		
		
		
		// Returning false keeps AMap's default marker handling, which can open the info window and
		// move the camera; the flag stops that move from reloading vehicles. Each click binds a
		// new listener for this marker to the action button.
		skipCameraRefresh = true;
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new MarkerClickListener(this, marker));
		return false;
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Only real-track failures are inspected; result 493 cancels the timer task, and super
		// runs for every failure.
		if ("serviceObjsRealTrack".equals(netMessage.threadName)) {
			ServiceObjsRealTrackBean absBean = (ServiceObjsRealTrackBean) netMessage.responsebean;
			if (absBean.result == 493) {
				cancelTimer();
			}
		}
		super.uiError(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if ("serviceObjsRealTrack".equals(netMessage.threadName)) {
			ServiceObjsRealTrackBean absBean = (ServiceObjsRealTrackBean) netMessage.responsebean;
			actionButton.setVisibility(View.GONE);
		} else if ("findVehicleList".equals(netMessage.threadName)) {
			VehicleListBean vlb = (VehicleListBean) netMessage.responsebean;
			
			removeOverlays(markerManager); // 删除所有的数据
			
			// Each vehicle becomes one marker. serviceType picks the icon, and types without a
			// case share the pet icon used for 300. The snippet is idName, or the plate when
			// idName is empty, and is skipped when the plate equals "". The markers are drawn
			// together after the loop.
			for (Vehicle vehicle :vlb.detail.vehicleList) {
				Bitmap icon;
				switch(vehicle.serviceType) {
				case 200: icon = BitmapFactory.decodeResource(getResources(), R.drawable.xiaoche); break;
				case 201: icon = BitmapFactory.decodeResource(getResources(), R.drawable.police_car); break;
				case 202: icon = BitmapFactory.decodeResource(getResources(), R.drawable.truck); break;
				case 203: icon = BitmapFactory.decodeResource(getResources(), R.drawable.kache); break;
				case 204: icon = BitmapFactory.decodeResource(getResources(), R.drawable.bus); break;
				case 205: icon = BitmapFactory.decodeResource(getResources(), R.drawable.dianchuanche); break;
				case 206: icon = BitmapFactory.decodeResource(getResources(), R.drawable.wuliuche); break;
				case 207: icon = BitmapFactory.decodeResource(getResources(), R.drawable.yunshufu); break;
				case 300: icon = BitmapFactory.decodeResource(getResources(), R.drawable.pet); break;
				default:  icon = BitmapFactory.decodeResource(getResources(), R.drawable.pet); break;
				}
				
				MarkerItem markerItem = MarkerItem.createFromBitmap(icon,vehicle.latitude,vehicle.longitude);
				markerItem.setExtra(vehicle);
				markerItem.setRotation(vehicle.direction);
				
				if (!"".equals(vehicle.licensePlateNo)) {
					markerItem.setSnippet(TextUtils.isEmpty(vehicle.idName) ? vehicle.licensePlateNo : vehicle.idName);
				}
				
				markerManager.putItem(vehicle.vehicleId, markerItem);
			}
			drawOverlays(markerManager);
		}
	}
	
	private void findViews() {
		searchInput = (AutoCompleteTextView)findViewInRoot(R.id.search_input);
		progressBar = (ProgressBar) findViewInRoot(R.id.title_progress_bar);
		toggleButton = findViewInRoot(R.id.toggle_image);
		toggleButton.setOnClickListener(this);
		pinImage = (ImageView) findViewInRoot(R.id.pin_image);
		actionButton = (Button) findViewInRoot(R.id.action_button);
	}
	
	private void setupMap() {
		super.initMap();
		// The built-in location button is off while the my-location layer stays on.
		getMap3().getUiSettings().setMyLocationButtonEnabled(false);
		getMap3().setMyLocationEnabled(true);
		getMap3().setOnCameraChangeListener(this);
		getMap3().setOnMarkerClickListener(this);
		getMap3().setOnMapClickListener(this);
		getMap3().setInfoWindowAdapter(this);
	}
	
	private void queryVehicles() {
		// Any pending findVehicleList request is cancelled first. The new one sends the visible
		// region's south-west and north-east corners as strings, followed by 0.
		cancelNet("findVehicleList");
		
		final LatLngBounds latLngBounds = getMap3().getProjection().getVisibleRegion().latLngBounds;
		
		final LatLng southwest = latLngBounds.southwest;
		final LatLng northeast = latLngBounds.northeast;
		
		netPost("findVehicleList", PackagePostData.findVehicleList(southwest.latitude + "", southwest.longitude + "", northeast.latitude + "", northeast.longitude + "",0), VehicleListBean.class);
	}

	// 获得 view 底部中点对应的地图坐标
	public LatLng snapshotView(View view) {
		// Example: left 100, width 40 and bottom 300 give the screen point (120, 300). These
		// values are relative to the view's parent, so the result is correct only when that parent
		// shares the map's screen origin.
		Point point = new Point();
		point.x = view.getLeft() + view.getWidth() / 2;
		point.y = view.getBottom();
		return getMap3().getProjection().fromScreenLocation(point);
	}


	
	/**
	 * Removes only the marker kept from addVehicleMarker; the markers in markerManager stay on the
	 * map.
	 */
	public void removeMarker() {
		if (selectedMarker != null) {
			selectedMarker.remove();
		}
	}

	@Override
	public void onLocationUpdated(LatLng latLng) {
		selectedLatLng = new LatLng(latLng.latitude, latLng.longitude);
		searchAddress(latLng.latitude, latLng.longitude);
	}

	/**
	 *  显示车辆信息
	 */
	private void showVehicleInfo(final Vehicle vehicle) {
		// Needs infoWindowView to be inflated first, which getInfoWindow does. A null or empty
		// idName or plate is formatted as the empty string.
		TextView nameText;
		TextView licenseText;
		ImageView headImage;
		
		nameText = (TextView) infoWindowView.findViewById(R.id.name_text);
		licenseText = (TextView) infoWindowView.findViewById(R.id.license_text);
		headImage = (ImageView) infoWindowView.findViewById(R.id.head_image);
		
		if(null !=vehicle.idName && !"".equals(vehicle.idName)){
			nameText.setText(String.format(getString(R.string.chetouminchen), vehicle.idName));
		}else {
			nameText.setText(String.format(getString(R.string.chetouminchen), ""));
		}
		 if(null ==vehicle.licensePlateNo || "".equals(vehicle.licensePlateNo)){
			licenseText.setText(String.format(getString(R.string.cheliangparams2), ""));
		}else {
			licenseText.setText(String.format(getString(R.string.cheliangparams2), vehicle.licensePlateNo));
		}

		String headIcon = MyApplication.getDatabase().imageBaseUrl + vehicle.logoPath;

		ImageLoader.getInstance().displayImage(headIcon, headImage, imageOptions);
	}
	
	
	public void addVehicleMarker(final SearchRes iv) {
		Vehicle vehicle = new Vehicle();
		vehicle.vehicleId = iv.objId;
		vehicle.longitude = iv.longitude;
		vehicle.latitude = iv.latitude;
		vehicle.licensePlateNo = iv.lpno;
		vehicle.ownerName = iv.userName;
		vehicle.mobilePhone = iv.mobile;
		vehicle.logoPath = iv.picture;
		vehicle.direction = iv.direction;
		vehicle.userName = iv.userName;
		vehicle.idName = iv.idName;
		vehicle.onlineStatus = iv.onlineStatus;
		vehicle.userId = iv.userId;
		vehicle.serviceType = Integer.valueOf(iv.serviceTypeId);
		
		cancelTimer();
		MarkerItem markerItem = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.cxz_common_map_car),vehicle.latitude,vehicle.longitude);
		
		if (!"".equals(vehicle.licensePlateNo)) {
			markerItem.setSnippet(TextUtils.isEmpty(vehicle.idName) ? vehicle.licensePlateNo : vehicle.idName);
		}
		markerItem.setExtra(vehicle);
		markerItem.setRotation(vehicle.direction);
		
		// getConfig can return null and copy needs a config, so ARGB_8888 is used then; the copy
		// keeps the source bitmap's mutability.
		Bitmap.Config bitmapConfig = markerItem.getBitmap().getConfig();
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmap = markerItem.getBitmap().copy(bitmapConfig, markerItem.getBitmap().isMutable());
		if (markerItem.getSnippet() != null) {
			createMarkerBitmap(markerItem.getSnippet(),bitmap);
		}
		
		if (selectedMarker != null) {
			selectedMarker.remove();
		}
		
		// Clears every list marker, so only this vehicle is shown. selectedMarker is read from the
		// item's tag only after drawOverlays.
		removeOverlays(markerManager); // 删除所有的数据
		markerManager.putItem(vehicle.vehicleId, markerItem);
		drawOverlays(markerManager);
		selectedMarker = (Marker)markerItem.getTag();
		selectedMarker.setObject(iv);
		
		// Set before the camera move so the resulting camera change does not reload vehicles and
		// wipe this single marker; the zoom stays as it was.
		skipCameraRefresh = true;
		moveCameraKeepZoom(iv.latitude, iv.longitude);
	}
	
	/**
	 * Needs setVehicleListener to have been called first, since vehicleListener is used without a
	 * null check.
	 */
	protected void onVehicleMarkerClick(MarkerItem markerItem) {
		Vehicle vehicle = (Vehicle)markerItem.getExtra();
		vehicleListener.onVehicleSelected(vehicle);
		showVehicleInfo(vehicle);
	}

	VehicleSelectListener vehicleListener;
	public void setVehicleListener(VehicleSelectListener listener) {
		this.vehicleListener = listener;
	}

	/**
	 * Shows the progress bar, then starts the lookup; geocodeSearch exists only after
	 * onActivityCreated.
	 */
	private void searchAddress(double latitude, double longitude) {
		progressBar.setVisibility(View.VISIBLE);
		// 200 m around the point; the result arrives in geocodeListener.
		geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP));
	}

	/**
	 * Returns the building name when there is one. Otherwise it keeps the text after the last
	 * province marker, else after the last city marker, else after the last district marker, else
	 * the whole formatted address. Null input gives "". split drops trailing empty pieces, so an
	 * address that ends with a marker yields one piece and falls through to the next level.
	 */
	String formatAddress(RegeocodeAddress regeocodeAddress) {
		String addressString = "";
		if (regeocodeAddress == null) return addressString;
		if (!TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
			addressString = regeocodeAddress.getBuilding();
		} else {
			addressString = regeocodeAddress.getFormatAddress();
			String[] arr = addressString.split(getActivity().getString(R.string.report_address_sheng));
			if (arr != null && arr.length > 1) {
				addressString = arr[arr.length - 1];
			} else {
				arr = addressString.split(getActivity().getString(R.string.report_address_shi));
				if (arr != null && arr.length > 1) {
					addressString = arr[arr.length - 1];
				} else {
					arr = addressString.split(getActivity().getString(R.string.report_address_qu));
					if (arr != null && arr.length > 1) {
						addressString = arr[arr.length - 1];
					}
				}
			}
		}
		return addressString;
	}
	
	public void openRoutePlan(final SearchRes iv){
		Intent intent = new Intent(getActivity(), DrivingRoutePlanactivity.class);
		// The host activity is finished before the route-planning screen is started from it, so
		// going back does not return here.
		getActivity().finish();
		getActivity().startActivity(intent);
	}

	public String getSearchText() {
		return searchInput.getText().toString();
	}

	public double getCenterLongitude() {
		return selectedLatLng != null ? selectedLatLng.longitude : 0;
	}

	public double getCenterLatitude() {
		return selectedLatLng != null ? selectedLatLng.latitude : 0;
	}
	
	/**
	 * Cancels only the task; the timer thread stays, and nothing happens while timerTask is null.
	 */
	public void cancelTimer() {
		if (timer != null && timerTask != null) {
			timerTask.cancel();
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		infoWindowMarker = marker;
		infoWindowView = createInfoWindowView();
		MarkerItem markerItem = getOverlayByTitle(markerManager, marker);
		onVehicleMarkerClick(markerItem);
		
		return infoWindowView;
	}
}
