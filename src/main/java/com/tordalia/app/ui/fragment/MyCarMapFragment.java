/*
 * Shows the current car on a map page with a sliding drawer of its status, and lets the user
 * switch the car's public and invisible states. Car data comes from MyApplication.getCurrentCar()
 * in loadCarInfo, from onCarSelected or from a RouteWaypoint event, and updateCarMarker redraws
 * the single car marker from carInfo. A timer task calls requestRealTrack every 15 seconds, and
 * the track reply in uiSuccess updates the speed, time, badges and marker, which may then be
 * animated. Each request is posted under a tag name, and uiSuccess, uiError and uiFailure branch
 * on message.threadName to match a reply to its request.
 */
package com.tordalia.app.ui.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.ServiceTypeAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.DrivingRecordSwitchBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;
import com.tordalia.app.bean.VehicleServiceTypeListBean;
import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;
import com.tordalia.app.event.RouteWaypoint;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.CarHistoryListActivity;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.RealConditionAcitivity;
import com.tordalia.app.ui.base.BaseAMapFragment;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.ToggleListener;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.DrawableUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.widget.OutSlidingDrawer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the map's info-window adapter and marker and map click listener in initMap2,
 * and as the action bar's car-select listener in initViews.
 */
public class MyCarMapFragment extends BaseAMapFragment implements OnClickListener, OnCheckedChangeListener, InfoWindowAdapter, OnInfoWindowClickListener, OnMapClickListener, OnMarkerClickListener, CarSelectListener {

	OutSlidingDrawer slidingDrawer = null;
	LinearLayout contentLayout = null;
	View navigateView = null;
	View historyView = null;
	TextView lpnoText = null;
	TextView speedText = null;
	TextView posTimeText = null;
	TextView onlineStatusText = null;
	TextView publicBadge = null;
	TextView invisibleBadge = null;
	ToggleButton publicToggle = null;
	ToggleButton invisibleToggle = null;
	Button bindButton = null;
	Button realConditionButton = null;
	MyEditText searchEdit = null;
	private ListView choiceList = null;
	ConfirmDialog choiceDialog = null;

	/**
	 * Last car position, copied from carInfo in loadCarInfo and onCarSelected; a position of (0,
	 * 0) is treated as having no valid coordinates.
	 */
	double latitude;
	double longitude;
	/**
	 * Set by openBaiduNavigation when a marker animation starts; while it stays true, uiSuccess
	 * drops every reply after the base call.
	 */
	boolean animating;
	/**
	 * Null until the vehicleServiceTypeList reply arrives in uiSuccess.
	 */
	VehicleServiceTypeListBean serviceTypeList;
	/**
	 * Item last tapped in the choice dialog; it is never cleared, so a later dialog reuses an
	 * earlier pick unless a new item is tapped.
	 */
	ServiceType serviceType;
	/**
	 * "0" hides the history button and blocks the history screen; it stays null until the switch
	 * reply arrives.
	 */
	public String drivingRecordSwitchVal;
	/**
	 * Created as a daemon timer in initViews; refreshTask is replaced on every startRefreshTimer
	 * call.
	 */
	Timer refreshTimer;
	TimerTask refreshTask;
	/**
	 * Holds the car marker keyed by objId; onCreateView creates it before loadCarInfo because that
	 * call can reach updateCarMarker, which writes to it.
	 */
	OverlayRegistry carMarkerManager;
	CarInfo carInfo;

	/**
	 * Created on the fragment's construction thread; the marker animation and track tasks are
	 * posted through it.
	 */
	Handler handler = new Handler();
	/**
	 * Makes the bind button a two-press control: the first press shows the user's location, and
	 * the second press returns to the car.
	 */
	private boolean bindPending = false;

	/**
	 * Set just before a failed public request resets publicToggle, so that onCheckedChanged
	 * ignores the next public-toggle event instead of sending a request.
	 */
	boolean skipPublicSwitchEvent;
	/**
	 * Inflated again in each getInfoWindow call; publicToggle and invisibleToggle are looked up
	 * inside it, so both stay null until an info window has been built.
	 */
	View infoWindowView = null;

	/**
	 * Marker whose info window was built last, so onMapClick can hide that window.
	 */
	private Marker selectedMarker;
	private boolean contractOverdue = false;
	/**
	 * Limits the error-493 track toast to one display per selected car; onCarSelected sets it back
	 * to true.
	 */
	private boolean toastOnError = true;

	/**
	 * Asks before turning one state on while the other is on; requestPublicState true turns public
	 * on, and false turns invisible on. Cancel flips the toggle back, and the change event that
	 * follows finds carInfo still holding 0, so no request is sent.
	 */
	private void showConfirmDialog(int contentResId, final boolean requestPublicState) {
		final ConfirmDialog dlg = new ConfirmDialog(getActivity());
		dlg.setTitleText(R.string.star_tip_chinese);
		dlg.setMessageText(contentResId);
		dlg.setPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (requestPublicState) {
					requestPublicState(true, "", "");
				} else {
					requestInvisibleState(true);
				}
			}
		});
		dlg.setNegativeListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Revert the toggle the user just changed
				if (requestPublicState) {
					publicToggle.toggle();
				} else {
					invisibleToggle.toggle();
				}
			}
		});
		if (!dlg.isShowing()) {
			dlg.show();
		}
	}

	/**
	 * Posts the public-state change for carInfo.objId, with optional category and brand id
	 * strings. bShow goes in as the last netPost argument, and uiSuccess reads it back from
	 * message.object to set carInfo.ispublic.
	 */
	void requestPublicState(final boolean bShow, String publicVehicleCatIds, String publicVehicleBrandIds) {
		showProgressHUD("", "transformVehiclePublicState");
		netPost("transformVehiclePublicState", PackagePostData.transformVehiclePublicState(carInfo.objId, bShow, null, publicVehicleCatIds, publicVehicleBrandIds), null, bShow);
	}

	/**
	 * Rebinds both toggle fields to the views in the freshly inflated info window. Listeners are
	 * attached before setChecked, so the change events this fires meet onCheckedChanged with
	 * values that already match carInfo, as long as the marker's car is the current carInfo, and
	 * therefore send no request.
	 */
	private void updateToggles(CarInfo carInfo) {
		invisibleToggle = (ToggleButton) infoWindowView.findViewById(R.id.setupInvisibleBtn);
		publicToggle = (ToggleButton) infoWindowView.findViewById(R.id.setupPublicBtn);
		invisibleToggle.setOnCheckedChangeListener(this);
		publicToggle.setOnCheckedChangeListener(this);
		publicToggle.setChecked(carInfo.ispublic == 1);
		invisibleToggle.setChecked(carInfo.invisibleStatus == 1);
	}

	private void initMap2() {
		initMap();
		getMap3().setInfoWindowAdapter(this);
		getMap3().setOnMarkerClickListener(this);
		getMap3().setOnMapClickListener(this);
	}

	/**
	 * The extra is the CarInfo that updateCarMarker attached to the marker.
	 */
	protected void updateFromMarker(MarkerItem markerItem) {
		updateToggles((CarInfo) markerItem.getExtra());
	}

	/**
	 * Checks the app-wide current car rather than the carInfo field, and shows a toast when there
	 * is none.
	 */
	public boolean hasCarInfo() {
		if (MyApplication.getCurrentCar() == null) {
			Toast.makeText(getActivity(), R.string.car_no_default, Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Replaces the polling task: the old task is cancelled, and a new one calls requestRealTrack
	 * at once and then every 15 * 1000 = 15 000 ms on the timer thread. A TimerTask can be
	 * scheduled only once, so each call builds a new task. refreshTimer is created in initViews,
	 * so this must not run before that.
	 */
	public void startRefreshTimer() {
		if (refreshTimer != null && refreshTask != null) {
			refreshTask.cancel(); // Cancel current task if any.
		}

		refreshTask = new TimerTask() {
			public void run() {
				requestRealTrack();
			}
		};
		refreshTimer.schedule(refreshTask, 0, 15 * 1000);
	}

	/**
	 * Sends "1" or "0", and the boolean passed to netPost is read back in uiSuccess.
	 */
	final void requestInvisibleState(boolean invisibleState) {
		showProgressHUD("", "transformVehicleInvisibleState");
		String invisibleStr = invisibleState ? "1" : "0";
		netPost("transformVehicleInvisibleState", PackagePostData.transformVehicleInvisibleState(carInfo.objId, invisibleStr), null, invisibleState);
	}

	/**
	 * When there is no car, the car is not bound, or a bound car sits at (0, 0), the map follows
	 * the user's location instead. For a bound car, checkContractOverdue may draw the marker
	 * straight away.
	 */
	private void loadCarInfo() {
		carInfo = MyApplication.getCurrentCar();
		if (carInfo == null) {
			setFollowLocation(true);
			moveCameraToLocation();
		} else {
			latitude = carInfo.latitude;
			longitude = carInfo.longitude;
			if (carInfo.isBinded()) {
				checkContractOverdue();
				if (latitude == 0.0 && longitude == 0.0) {
					setFollowLocation(true);
					moveCameraToLocation();
				}
			} else {
				setFollowLocation(true);
				moveCameraToLocation();
			}
		}
	}

	private void checkContractOverdue() {
		// Only "1" counts as overdue; any other value, null included, clears the flag.
		if ("1".equals(carInfo.contractOverdue)) {
			contractOverdue = true;
			updateCarMarker();
		} else {
			contractOverdue = false;
		}
	}

	/**
	 * Runs from onActivityCreated, after onCreateView has called loadCarInfo, so the carInfo check
	 * at the end reflects that read.
	 */
	private void initViews() {

		setTitles(R.string.my_car_map_title);
		mActionBar.setCarSelectListener(this);
		mActionBar.refreshCarButton();
		mActionBar.getLeftButton().setVisibility(View.GONE);
		mActionBar.setLeftButton(R.drawable.app_setting, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the car list settings screen through an implicit intent with this action.
				intent.setAction("action.main.carslistsetting");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				startActivity(intent);
			}
		});
		setRightImageBtn(R.drawable.map_location, new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveCameraToLocation();
			}

		});
		contentLayout = (LinearLayout) findViewInRoot(R.id.contentLayout);
		slidingDrawer = (OutSlidingDrawer) findViewInRoot(R.id.drawer);
		slidingDrawer.collapse();

		navigateView = (View) findViewInRoot(R.id.navigationBtn);
		navigateView.setOnClickListener(this);

		historyView = (View) findViewInRoot(R.id.historyBtn);
		historyView.setOnClickListener(this);

		lpnoText = (TextView) findViewInRoot(R.id.lpnoText);
		speedText = (TextView) findViewInRoot(R.id.speedText);
		posTimeText = (TextView) findViewInRoot(R.id.posTimeText);
		bindButton = (Button) findViewInRoot(R.id.bindBtn);
		bindButton.setOnClickListener(this);
		bindButton.setBackgroundResource(R.drawable.map_car_ready);
		onlineStatusText = (TextView) findViewInRoot(R.id.onlineStatusText);

		publicBadge = (TextView) findViewInRoot(R.id.publicBadge);
		invisibleBadge = (TextView) findViewInRoot(R.id.invisibleBadge);
		initRealConditionButton();
		// A daemon timer, so its thread does not keep the process alive; onResume runs after this
		// and may start polling on it.
		refreshTimer = new Timer(true);

		mActionBar.setToggleListener(new ToggleListener() {

			@Override
			public void onToggle(boolean toggle) {
				// Treated as empty if the service-type list response has not arrived yet, since
				// serviceTypeList is only set in uiSuccess.
				if (serviceTypeList != null && !serviceTypeList.detail.dataList.isEmpty()) {
					showChoiceDialog();
				} else {
					// Flipping the toggle fires onCheckedChanged, which decides whether a request
					// is sent.
					if (toggle) {
						publicToggle.toggle();
					} else {
						invisibleToggle.toggle();
					}
				}
			}
		});

		findViewInRoot(R.id.bindRltv).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					slidingDrawer.open();
				}
				// Returning false leaves the touch to the view's other handling; the drawer only
				// opens on ACTION_DOWN.
				return false;
			}
		});
		// The drawer and content are shown only when a car is loaded.
		if (carInfo != null) {
			requestDrivingRecordSwitch();
			slidingDrawer.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			slidingDrawer.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	private void requestServiceTypes() {
		netPost("vehicleServiceTypeList", PackagePostData.vehicleServiceTypeList(), VehicleServiceTypeListBean.class);
	}

	/**
	 * Cancels any pending switch request before posting, so only one is in flight; the id comes
	 * from the app-wide current car.
	 */
	private void requestDrivingRecordSwitch() {
		if (carInfo != null) {
			cancelNet("getDrivingRecordSwitch");
			netPost("getDrivingRecordSwitch", PackagePostData.getDrivingRecordSwitch(MyApplication.getCurrentCar().objId), DrivingRecordSwitchBean.class);
		}
	}

	private void initRealConditionButton() {
		realConditionButton = (Button) findViewInRoot(R.id.realConditionButton);
		realConditionButton.setOnClickListener(this);
		DrawableUtils.getInstance(getActivity()).setPressedBackground(realConditionButton, R.drawable.real_condition, R.drawable.real_condition_press);
	}

	/**
	 * Called on the timer thread. It posts only while the host is MainTabActivity with its second
	 * page selected, so polling idles while the page is hidden, and a pending track request is
	 * cancelled first.
	 */
	final void requestRealTrack() {
		if (carInfo != null && getActivity() instanceof MainTabActivity) {
			if (((MainTabActivity) getActivity()).isSecondPageSelected()) {
				cancelNet("serviceObjsRealTrack");
				netPost("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrack(carInfo.objId), ServiceObjsRealTrackBean.class);
			}
		}
	}

	/**
	 * Clears the registry's overlays, then draws one marker unless existsContract is "0", in which
	 * case the camera goes to the user's location. Example: onlineStatus 0 uses car_stop, and any
	 * other value such as 2 uses car_move. An overdue contract moves to the user's location;
	 * otherwise the camera zooms to the car only when neither coordinate is 0.
	 */
	private void updateCarMarker() {
		if (carInfo != null) {
			if (carMarkerManager != null)
				removeOverlays(carMarkerManager);
			if ("0".equals(carInfo.existsContract)) {
				moveCameraToLocation();
			} else {
				Bitmap icon;
				if (carInfo.onlineStatus == 0) {
					icon = BitmapFactory.decodeResource(getResources(), R.drawable.car_stop);
				} else {
					icon = BitmapFactory.decodeResource(getResources(), R.drawable.car_move);
				}
				MarkerItem marker = MarkerItem.createFromBitmap(icon, carInfo.latitude, carInfo.longitude);
				marker.setRotation(carInfo.direction);
				marker.setExtra(carInfo);
				// Keyed by objId, so openBaiduNavigation can find this marker again through
				// getItems().get(carInfo.objId).
				carMarkerManager.putItem(carInfo.objId, marker);
				drawOverlays(carMarkerManager);
				if (contractOverdue) {
					moveCameraToLocation();
				} else if (Double.compare(carInfo.latitude, 0) != 0 && Double.compare(carInfo.longitude, 0) != 0) {
					moveCameraToZoom(carInfo.latitude, carInfo.longitude, MyApplication.defaultZoom);
				}
			}
		}
	}

	private void showNoContractToast() {
		Toast.makeText(getActivity(), R.string.terminal_no_contract, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a new dialog on each call, filled from serviceTypeList or from an empty list. Confirm
	 * sends the picked type id with the search text, or, with no pick, the search text as the
	 * first id argument. Cancel and Back undo whichever toggle is checked: public if checked,
	 * otherwise invisible.
	 */
	final void showChoiceDialog() {
		choiceDialog = new ConfirmDialog(getActivity());
		choiceDialog.setContentLayout(R.layout.choice_dialog);
		choiceDialog.setTitleText(R.string.choose_car_type);
		choiceDialog.setPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// serviceType is null until a list item is tapped, so confirming without a
				// selection uses the search text only.
				if (serviceType != null && !TextUtils.isEmpty(serviceType.serviceTypeId)) {
					requestPublicState(true, serviceType.serviceTypeId, searchEdit.getText().toString());
				} else {
					requestPublicState(true, searchEdit.getText().toString(), "");
				}
			}
		});
		choiceDialog.setNegativeListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (publicToggle.isChecked()) {
					publicToggle.toggle();
				} else {
					invisibleToggle.toggle();
				}
			}
		});
		if (!choiceDialog.isShowing()) {
			choiceDialog.show();
		}
		choiceDialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only ACTION_UP is handled, so one Back press flips a toggle once.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (publicToggle.isChecked()) {
						publicToggle.toggle();
					} else {
						invisibleToggle.toggle();
					}
					dialog.dismiss();
				}
				return false;
			}
		});
		searchEdit = (MyEditText) choiceDialog.findViewById(R.id.searchEdit);
		searchEdit.setInputMode(5);
		searchEdit.setMaxLength(20);
		searchEdit.setHint(getString(R.string.vehicle_search_tip));
		choiceList = (ListView) choiceDialog.findViewById(R.id.choiceList);
		choiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Falls back to an empty list while the service-type reply has not arrived.
		final ServiceTypeAdapter adapter = new ServiceTypeAdapter(getActivity(), R.layout.choice_item, serviceTypeList == null ? new ArrayList<ServiceType>() : serviceTypeList.detail.dataList);
		choiceList.setAdapter(adapter);
		choiceList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyCarMapFragment.this.serviceType = (ServiceType) adapter.getItem(position);
			}

		});
	}

	/**
	 * Animates the car marker from (lati, longi) to (latitude, longitude) by posting
	 * MarkerAnimationTask with start and delta values. Example: moving from (30.0, 120.0) to
	 * (30.001, 120.002) gives deltas of 0.001 and 0.002. The marker's tag must hold the AMap
	 * Marker; nothing is posted otherwise. Setting animating blocks uiSuccess.
	 */
	public void openBaiduNavigation(double lati, double longi, double latitude, double longitude) {
		if (carInfo != null) {
			// 复原之前marker的位置
			final MarkerItem marker = (MarkerItem) carMarkerManager.getItems().get(carInfo.objId);
			// 平滑地移动
			final long startTime = SystemClock.uptimeMillis();
			final Interpolator interpolator = new AccelerateDecelerateInterpolator();
			double lat = latitude - lati;
			double longi1 = longitude - longi;
			if (marker.getTag() != null) {
				final Marker targetMarker = (Marker) marker.getTag();
				final double startLatitude = lati;
				final double startLongitude = longi;
				final double deltaLatitude = lat;
				final double deltaLongitude = longi1;
				animating = true;
				handler.post(new MarkerAnimationTask(this, startTime, interpolator, startLongitude, deltaLongitude, startLatitude, deltaLatitude, targetMarker));
			}
		}
	}

	// EventBus

	public void onEventMainThread(RouteWaypoint event) {
		// slidingDrawer is null before initViews and after onDestroyView, so events that arrive
		// then are ignored.
		if (slidingDrawer == null) {
			return;
		}
		if (mActionBar != null && (this instanceof CarSelectListener)) {
			mActionBar.refreshCarList();
		}
		// Reloads the car, then redraws the marker, restarts polling, refreshes the driving-record
		// switch and updates the drawer and plate label.
		loadCarInfo();

		carInfo = MyApplication.getCurrentCar();
		if (carInfo != null) {
			if (carInfo.isBinded() && latitude != 0 || longitude != 0) {
				updateCarMarker();
				startRefreshTimer();
			}
			requestDrivingRecordSwitch();
			slidingDrawer.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			slidingDrawer.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
		if (lpnoText != null) {
			lpnoText.setText(carInfo == null ? getString(R.string.car_manager) : carInfo.getLpnoName());
		}
	}

	// AMap.InfoWindowAdapter

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Inflates a new view for each call, rebinds the toggles to the car behind the tapped
		// marker and remembers the marker for onMapClick.
		infoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.marker_info_window, null);
		MarkerItem markerItem = getOverlayByTitle(carMarkerManager, marker);
		updateFromMarker(markerItem);
		selectedMarker = marker;
		return infoWindowView;
	}

	// AMap.OnInfoWindowClickListener

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	// AMap.OnMapClickListener

	@Override
	public void onMapClick(LatLng point) {
		// Hides the open info window when the map background is tapped.
		if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker-click handling.
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews needs the root view, which onCreateView has built by now.
		initViews();
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		// Lets the error-493 toast show again for the new car; the marker and polling are not
		// refreshed here.
		toastOnError = true;
		this.carInfo = carInfo;
		latitude = this.carInfo.latitude;
		longitude = this.carInfo.longitude;
		lpnoText.setText(carInfo.getLpnoName());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A request is sent only when a toggle differs from carInfo's stored state, so setChecked
		// calls that match carInfo do nothing. Example: public checked with ispublic 0 and
		// invisibleStatus 1 asks for confirmation with open_public_cancel_hidden; with
		// invisibleStatus 0 it opens the service-type choice dialog instead.
		if (carInfo == null) {
			return;
		}
		if (buttonView.equals(publicToggle)) {
			if (!skipPublicSwitchEvent) {
				if (isChecked && carInfo.ispublic == 0) {
					if (carInfo.invisibleStatus == 1) {
						showConfirmDialog(R.string.open_public_cancel_hidden, true);
					} else {
						showChoiceDialog();
					}
				} else if (!isChecked && carInfo.ispublic == 1) {
					requestPublicState(false, "", "");
				}
			} else {
				// Swallows the single public event caused by the reset after a failed public
				// request.
				skipPublicSwitchEvent = false;
			}
		} else if (buttonView.equals(invisibleToggle)) {
			if (isChecked && carInfo.invisibleStatus == 0) {
				if (carInfo.ispublic == 1) {
					showConfirmDialog(R.string.open_hidden_cancel_public, false);
				} else {
					requestInvisibleState(true);
				}
			} else if (!isChecked && carInfo.invisibleStatus == 1) {
				requestInvisibleState(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(navigateView)) {
			if (hasCarInfo()) {
				if (!MyApplication.getCurrentCar().isBinded()) {
					showToast(getString(R.string.car_not_binded));
				} else {
					// A car with existsContract "0" cannot navigate; a toast appears only when the
					// contract is also overdue.
					if ("0".equals(carInfo.existsContract)) {
						if (contractOverdue) {
							showNoContractToast();
						}
						return;
					}
					showNavigationDialog(latitude, longitude);
				}
			}
		} else if (v.equals(historyView)) {
			if (hasCarInfo()) {
				// Only "0" blocks the history screen; any other value, including null before the
				// reply, opens it.
				if ("0".equals(drivingRecordSwitchVal)) {
					Toast.makeText(getActivity(), getString(R.string.The_car_has_not_opened_more_sure_function), Toast.LENGTH_SHORT).show();
				} else {
					Intent toHitstory = new Intent(getActivity(), CarHistoryListActivity.class);
					startActivity(toHitstory);
				}
			}

		} else if (v.equals(bindButton)) {
			// First press: shows the user's location and the map_car_loc icon, and stays pending
			// only when the current car has a terminal bound. Second press: resets the icon, then,
			// for a bound car whose contract is not overdue, centers on it while keeping the zoom.
			if (!bindPending) {
				moveCameraToLocation();
				bindPending = true;
				bindButton.setBackgroundResource(R.drawable.map_car_loc);
				if (carInfo != null) {
					if (carInfo.isBind == 0) {
						showToast(getString(R.string.vehicle_no_bind_terminal));
						bindPending = false;
						bindButton.setBackgroundResource(R.drawable.map_car_ready);
					}
				} else {
					bindButton.setBackgroundResource(R.drawable.map_car_ready);
					bindPending = false;
				}
			} else {
				bindButton.setBackgroundResource(R.drawable.map_car_ready);
				bindPending = false;
				if (carInfo == null) {
					showToast(getString(R.string.vehicle_no_default));
				} else {
					if (carInfo.isBind == 0) {
						moveCameraToLocation();
						showToast(getString(R.string.vehicle_no_bind_terminal));
					} else if (contractOverdue) {
						showToast(getString(R.string.vehicle_overdue_contract));
					} else {
						if (Double.compare(carInfo.latitude, 0) != 0 && Double.compare(carInfo.longitude, 0) != 0) {
							moveCameraKeepZoom(carInfo.latitude, carInfo.longitude);
						} else {
							// With a zero coordinate there is no position to show, so polling
							// restarts to fetch one.
							startRefreshTimer();
						}
					}
				}
			}
		} else if (v == realConditionButton) {
			// 如果当前车辆为空，则提示
			if (hasCarInfo()) {
				if (!MyApplication.getCurrentCar().isBinded()) {
					showToast(getString(R.string.car_not_binded));
				} else {
					// Same contract rule as navigation: "0" blocks the real-condition screen.
					if ("0".equals(carInfo.existsContract)) {
						if (contractOverdue) {
							showNoContractToast();
						}
					} else {
						Intent openRealCondition = new Intent(getActivity(), RealConditionAcitivity.class);
						startActivity(openRealCondition);
					}
				}

			}
		}
	}

	// Lifecycle

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Only the view is inflated here; its children are looked up later in initViews.
		View view = inflater.inflate(R.layout.my_car_map_fragment, null);

		requestServiceTypes();

		carMarkerManager = new OverlayRegistry();

		initMap2();
		loadCarInfo();
		setAnimated(true);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping view references makes onEventMainThread return early until the views exist
		// again.
		slidingDrawer = null;
		contentLayout = null;
		navigateView = null;
		historyView = null;
		lpnoText = null;
		speedText = null;
		posTimeText = null;
		onlineStatusText = null;
		publicBadge = null;
		invisibleBadge = null;
		publicToggle = null;
		invisibleToggle = null;
		bindButton = null;
		realConditionButton = null;
		searchEdit = null;
		choiceList = null;
		choiceDialog = null;
		infoWindowView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels only the task; the timer thread stays, and onResume schedules a new task through
		// startRefreshTimer.
		if (refreshTimer != null && refreshTask != null) {
			refreshTask.cancel(); // Cancel current task if any.
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// lpnoText is set by initViews, which runs before the first onResume.
		lpnoText.setText(carInfo == null ? getString(R.string.car_manager) : carInfo.getLpnoName());
		mActionBar.getExtraView().setVisibility(View.GONE);
		// Redraws the marker and restarts polling when a position is known.
		if (carInfo != null && carInfo.isBinded() && latitude != 0 || longitude != 0) {
			updateCarMarker();
			startRefreshTimer();
		}
	}

	@Override
	public void uiError(OFNetMessage message) {
		// Track-request errors skip the base error handling.
		if (!"serviceObjsRealTrack".equals(message.threadName)) {
			super.uiError(message);
		}
		// On track result 493, the stored resultNote shows once, speed resets to 0.0 km/h, status
		// and badges come from the stored carInfo, and existsContract becomes "0". That stops
		// updateCarMarker from drawing and blocks navigation and real condition until a successful
		// track reply sets it back to "1".
		if ("serviceObjsRealTrack".equals(message.threadName) && message.responsebean.result == 493) {
			if (toastOnError) {
				Toast.makeText(getActivity(), message.responsebean.resultNote, Toast.LENGTH_SHORT).show();
				toastOnError = false;
			}
			speedText.setText("0.0km/h");
			String onlineStatus = AppUtils.getStatusText(carInfo.onlineStatus);
			onlineStatusText.setText(onlineStatus);
			if (carInfo.ispublic == 1) {
				publicBadge.setVisibility(View.VISIBLE);
			} else {
				publicBadge.setVisibility(View.GONE);
			}
			if (carInfo.invisibleStatus == 1) {
				invisibleBadge.setVisibility(View.VISIBLE);
			} else {
				invisibleBadge.setVisibility(View.GONE);
			}
			if (!"0".equals(carInfo.existsContract)) {
				carInfo.existsContract = "0";
			}
		}
		// A failed state request resets both toggles from carInfo; for the public request the skip
		// flag is set first, so the resulting change event is ignored.
		if ("transformVehicleInvisibleState".equals(message.threadName)) {
			if (carInfo != null) {
				publicToggle.setChecked(carInfo.ispublic == 1 ? true : false);
				invisibleToggle.setChecked(carInfo.invisibleStatus == 1 ? true : false);
			}
		} else if ("transformVehiclePublicState".equals(message.threadName)) {
			skipPublicSwitchEvent = true;
			if (carInfo != null) {
				invisibleToggle.setChecked(carInfo.invisibleStatus == 1 ? true : false);
				publicToggle.setChecked(carInfo.ispublic == 1 ? true : false);
			}
		}
	}

	@Override
	public void uiFailure(OFNetMessage message) {
		// Track failures show nothing.
		if ("serviceObjsRealTrack".equals(message.threadName)) {
			// do nothing
		}
		if ("transformVehicleInvisibleState".equals(message.threadName)) {
			if (carInfo != null) {
				publicToggle.setChecked(carInfo.ispublic == 1 ? true : false);
				invisibleToggle.setChecked(carInfo.invisibleStatus == 1 ? true : false);
			}
		} else if ("transformVehiclePublicState".equals(message.threadName)) {
			skipPublicSwitchEvent = true;
			if (carInfo != null) {
				invisibleToggle.setChecked(carInfo.invisibleStatus == 1 ? true : false);
				publicToggle.setChecked(carInfo.ispublic == 1 ? true : false);
			}
		}
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		// While a marker animation runs, every reply is dropped, including state and service-type
		// replies.
		if (animating) {
			return;
		}
		if (message.threadName.equals("serviceObjsRealTrack")) {
			String speedStr;
			// Only the first entry of objList is read.
			Track track = ((ServiceObjsRealTrackBean) message.responsebean).detail.objList.get(0);
			if (TextUtils.isEmpty(track.posSpeed)) {
				speedStr = getString(R.string.speed_no_data);
			} else {
				// Example: a posSpeed of "42" displays as "42km/h".
				speedStr = (track.posSpeed) + "km/h";
			}
			speedText.setText(speedStr);
			posTimeText.setText(track.posTime);
			String onlineStatus = AppUtils.getStatusText(track.onlineStatus);
			onlineStatusText.setText(onlineStatus);
			if (track.ispublic == 1) {
				publicBadge.setVisibility(View.VISIBLE);
			} else {
				publicBadge.setVisibility(View.GONE);
			}
			if (track.invisibleStatus == 1) {
				invisibleBadge.setVisibility(View.VISIBLE);
			} else {
				invisibleBadge.setVisibility(View.GONE);
			}
			// 最后的坐标和从服务器返回的坐标不一样才做动画
			if (latitude != track.latitude || longitude != track.longitude) {
				carInfo.latitude = track.lastLatitude;
				carInfo.longitude = track.lastLongitude;
				carInfo.onlineStatus = track.onlineStatus;
				carInfo.direction = track.getposDirection();
				updateCarMarker();

				// 如果高德地图两点间距离大于100则直接赋值，否则进行地图数据平滑移动
				float distance = AMapUtils.calculateLineDistance(new LatLng(track.lastLatitude, track.lastLongitude), new LatLng(track.latitude, track.longitude));
				if (distance < 100 || carInfo.onlineStatus != 0) {
					MyCarMapTrackRunnable task = new MyCarMapTrackRunnable(this, track);
					handler.postDelayed(task, 1000);
				}
			} else {
				// 判断坐标是否都是0.0，若是获取不到有效坐标，提示一下
				if (latitude == 0.0 && longitude == 0.0) {
					Toast.makeText(getActivity(), R.string.No_effective_coordinates_are_available, Toast.LENGTH_LONG).show();
				}
			}
			// Stores the states from the reply and marks the contract as existing, which undoes
			// the "0" set by error 493.
			carInfo.ispublic = track.ispublic;
			carInfo.invisibleStatus = track.invisibleStatus;
			carInfo.existsContract = "1";
		} else if ("transformVehiclePublicState".equals(message.threadName)) {
			// message.object is the Boolean passed to netPost as bShow.
			boolean retState = (Boolean) message.object;
			carInfo.ispublic = retState ? 1 : 0;
			publicToggle.setChecked(retState);
			if (carInfo.ispublic == 1) {
				publicBadge.setVisibility(View.VISIBLE);
			} else {
				publicBadge.setVisibility(View.GONE);
			}
			// Writes the change back to the app-wide current car and to every stored car entry
			// with the same objId.
			MyApplication.setCurrentCar(carInfo);
			ArrayList<CarInfo> oldCarInfos = MyApplication.getCarInfoStore().carList;
			for (int i = 0; i < oldCarInfos.size(); i++) {
				CarInfo carInfo1 = oldCarInfos.get(i);
				if (carInfo1.objId.equals(carInfo.objId)) {
					carInfo1.ispublic = carInfo.ispublic;
				}
			}
			// Delayed follow-up after the state change
			new Handler().postDelayed(new MyCarMapBroadcastTask(this), 5000);
			return;
		} else if ("transformVehicleInvisibleState".equals(message.threadName)) {
			boolean retState = (Boolean) message.object;
			carInfo.invisibleStatus = retState ? 1 : 0;
			invisibleToggle.setChecked(retState);
			if (carInfo.invisibleStatus == 1) {
				invisibleBadge.setVisibility(View.VISIBLE);
			} else {
				invisibleBadge.setVisibility(View.GONE);
			}
			MyApplication.setCurrentCar(carInfo);
			ArrayList<CarInfo> oldCarInfos = MyApplication.getCarInfoStore().carList;
			for (int i = 0; i < oldCarInfos.size(); i++) {
				CarInfo carInfo1 = oldCarInfos.get(i);
				if (carInfo1.objId.equals(carInfo.objId)) {
					carInfo1.invisibleStatus = carInfo.invisibleStatus;
				}
			}
			// Delayed follow-up after the state change
			new Handler().postDelayed(new MyCarMapSyncTask(this), 5000);
			return;
		} else if (message.threadName.equals("getDrivingRecordSwitch")) {
			drivingRecordSwitchVal = ((DrivingRecordSwitchBean) message.responsebean).detail.switchVal;
			if ("0".equals(drivingRecordSwitchVal)) {
				historyView.setVisibility(View.GONE);
			} else {
				historyView.setVisibility(View.VISIBLE);
			}
		} else if ("vehicleServiceTypeList".equals(message.threadName)) {
			serviceTypeList = (VehicleServiceTypeListBean) message.responsebean;
		} else if ("closeNavigateTask".equals(message.threadName)) {
			// Putting null removes each trip key, and commit writes the change synchronously.
			SharedPreferences.Editor editor = TripPreferences.getDefaultPreferences(getActivity()).edit();
			editor.putString("taskId", null);
			editor.putString("startTime", null);
			editor.putString("splatitude", null);
			editor.putString("splongitude", null);
			editor.putString("eplatitude", null);
			editor.putString("eplongitude", null);
			editor.putString("currentStateWord", null);
			editor.commit();
		}
	}
}
