/*
 * Shows the currently selected car on a map, with its plate, speed, time, online status and
 * public/invisible flags, and offers buttons for navigation, history, oil use, vehicle condition
 * and details. onCreate wires the views and timer, onResume redraws the marker and starts a
 * 15-second refresh, and onPause cancels it. Each request goes through netPost under a thread
 * name, and uiSuccess, uiError and uiFailure branch on that name to update the car, the views and
 * the app-wide car list. The car object and the flags contractExpired, animMarker and
 * suppressToggle are shared between the click, toggle and network callbacks.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.DrivingRecordSwitchBean;
import com.tordalia.app.bean.SerContactOutOfDateBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.DrawableUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.widget.OutSlidingDrawer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that implements the click, toggle and car-selection callbacks itself; the field car is
 * the single car every handler reads and updates.
 */
@Deprecated
public class CarFormeMapActivity extends BaseAMapActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CarSelectListener {

	View locateButton, historyButton;
	TextView plateText, speedText, timeText;
	TextView statusText, publicFlag, invisibleFlag;
	ToggleButton publicToggle, invisibleToggle;
	Button followButton, oilButton, realConditionButton, vehicleDetailButton, extraButton;

	CarInfo car;

	OverlayRegistry markerManager;

	/**
	 * Follow mode switched by followButton; only the button background and the centering branch
	 * depend on it.
	 */
	private boolean following = false;
	/**
	 * Car position captured in onResume; the track response compares against it to decide whether
	 * the car moved.
	 */
	double savedLatitude, savedLongitude;
	OutSlidingDrawer drawer;
	Timer refreshTimer;
	TimerTask refreshTask;
	/**
	 * Value of switchVal from the driving-record response; "0" hides the history button and blocks
	 * opening the history list.
	 */
	public String drivingRecordSwitch;

	LinearLayout drawerPanel;
	// 合同到期标识
	private boolean contractExpired = false;
	MyEditText inputEdit;
	boolean suppressToggle;// 是否取消 Toggle操作,在网络失败时

	/**
	 * The boolean passed as the last netPost argument returns as netMessage.object, and uiSuccess
	 * casts it back to Boolean to learn which state was requested.
	 */
	void postPublicState(boolean publicState, String content) {
		showProgressHUD("", "transformVehiclePublicState");
		netPost("transformVehiclePublicState", PackagePostData.transformVehiclePublicState(car.objId, publicState, null, content, ""), null, publicState);
	}

	private void postInvisibleState(boolean invisibleState) {
		showProgressHUD("", "transformVehicleInvisibleState");
		// The server takes the invisible state as the string "1" or "0", not a boolean.
		String invisibleStatus = invisibleState ? "1" : "0";
		netPost("transformVehicleInvisibleState", PackagePostData.transformVehicleInvisibleState(car.objId, invisibleStatus), null, invisibleState);
	}

	/**
	 * Despite the name, only wires the oil, condition and detail buttons to onClick and gives each
	 * a pressed background; no marker is added here.
	 */
	private void addLocationMarker() {
		oilButton = (Button) findViewById(R.id.oil_car);
		realConditionButton = (Button) findViewById(R.id.real_condition);
		vehicleDetailButton = (Button) findViewById(R.id.real_vechile_detail);

		oilButton.setOnClickListener(this);
		realConditionButton.setOnClickListener(this);
		vehicleDetailButton.setOnClickListener(this);
		DrawableUtils.getInstance(this).setPressedBackground(oilButton, R.drawable.im_consume, R.drawable.im_car_items_pressed);
		DrawableUtils.getInstance(this).setPressedBackground(realConditionButton, R.drawable.imc_vechilestate, R.drawable.im_car_items_pressed);
		DrawableUtils.getInstance(this).setPressedBackground(vehicleDetailButton, R.drawable.imc_vechilestate_detail, R.drawable.im_car_items_pressed);
	}

	/**
	 * Requires refreshTimer from onCreate. A cancelled TimerTask cannot be scheduled again, so the
	 * old task is cancelled and a fresh one built each time; it runs at once and then every 15000
	 * ms.
	 */
	private void getStoragePath() {

		if (refreshTimer != null && refreshTask != null) {
			refreshTask.cancel();
		}
		refreshTask = new CarFormeMapRefreshTask(this);
		refreshTimer.schedule(refreshTask, 0, 15000);

	}

	/**
	 * Cancels by the same thread name before posting, and does nothing while no car is selected.
	 */
	final void requestRealTrack() {
		if (car != null) {
			cancelNet("serviceObjsRealTrack");
			netPost("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrack(car.objId), ServiceObjsRealTrackBean.class);
		}
	}

	private void refreshMarker() {
		if (car != null) {

			// Markers are cleared first so the car never shows twice after a redraw.
			clearMarkers(markerManager);

			// A car with existsContract "0" gets no marker; the map moves to the current location
			// instead.
			if ("0".equals(car.existsContract)) {
				// 没有合作合同
				onNoContract();
				moveToCurrentLocation();
			} else {
				MarkerItem item;
				// onlineStatus 0 selects the green icon; any other value selects the red one.
				if (car.onlineStatus == 0) {
					item = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vechicle_location_green_position),
							car.latitude, car.longitude);
				} else {
					item = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vechicle_location_red_position), car.latitude,
							car.longitude);
				}
				item.setRotation(car.direction);
				// The marker is stored under car.objId, the key navigateRoute later looks up.
				markerManager.putItem(car.objId, item);
				drawRoute(markerManager);

				if (contractExpired) {
					moveToCurrentLocation();
				} else {
					// Centering needs both coordinates non-zero, so a car at (0, 116.4) is not
					// centered.
					if (Double.compare(car.latitude, 0) != 0 && Double.compare(car.longitude, 0) != 0) {
						centerOnZoom(car.latitude, car.longitude, MyApplication.defaultZoom);
					}
				}

			}

		}
	}

	/** 没有合作合同 */
	private void onNoContract() {
	}

	private void showNoContractMessage() {
		Toast.makeText(this, R.string.no_cooperation, Toast.LENGTH_SHORT).show();
	}

	// 获取车辆是否支持行车记录
	private void requestDrivingRecordSwitch() {
		// Reads the app's current car rather than the field; onCreate calls this only after car
		// was taken from the same source.
		CarInfo car = MyApplication.getCurrentCar();
		cancelNet("getDrivingRecordSwitch");
		netPost("getDrivingRecordSwitch", PackagePostData.getDrivingRecordSwitch(car.objId), DrivingRecordSwitchBean.class);
	}

	private void requestContractStatus() {
		// A null car or an empty objId sends no contract check.
		String carId = car == null ? "" : car.objId;
		if (!TextUtils.isEmpty(carId)) {
			netPost("isSerContactOutOfDate", PackagePostData.isSerContactOutOfDate(carId), SerContactOutOfDateBean.class);
		}
	}

	private void showPublicConfirmDialog() {
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setContentLayout(R.layout.form_dialog);
		confirmDialog.setTitleRes(R.string.video_video);
		confirmDialog.setNegativeClickListener(new CarFormeMapCheckToggleListener(this));
		confirmDialog.setPositiveClickListener(new CarFormeMapQueryClickListener(this));
		confirmDialog.show();
		// The edit text is looked up in the dialog's layout after show() and kept in the field.
		inputEdit = (MyEditText) confirmDialog.findViewById(R.id.video_name_content);
	}

	/**
	 * Handler on the creating thread that runs the marker animation and the delayed track move.
	 */
	Handler handler2 = new Handler();

	/**
	 * 车辆图标从起点动画移动到目标经纬度
	 */
	public void navigateRoute(double startLatitude, double startLongitude, double toLatitude, double toLongitude) {

		// The car's MarkerItem must already be registered under objId, which refreshMarker only
		// does when a contract exists; its tag holds the map Marker.
		MarkerItem markerItem = (MarkerItem) markerManager.getItems().get(car.objId);
		final long start = SystemClock.uptimeMillis();
		Marker marker = (Marker) markerItem.getTag();

		final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		final double endLongitude = toLongitude;
		final double endLatitude = toLatitude;
		final double startLng = startLongitude;
		final double startLat = startLatitude;
		// While this flag is true, uiSuccess skips all response handling.
		animMarker = true;
		Log.i("anim", "start : " + startLat + "," + startLng + "," + endLatitude + "," + endLongitude + ",");
		// The runnable gets the start time, start point and deltas rather than end points; from
		// (30.0, 120.0) to (30.001, 120.002) it receives 0.002 for longitude and 0.001 for
		// latitude.
		handler2.post(new CarFormeMapMarkerAnimRunnable(this, start, interpolator, startLng, endLongitude - startLng, startLat, endLatitude - startLat, marker));
	}

	/**
	 * Set in navigateRoute; uiSuccess checks it before handling any response.
	 */
	boolean animMarker;

	@Override
	public void onCarSelected(CarInfo car) {
		// Switching cars redraws the marker, restarts the refresh timer, resyncs the toggles and
		// asks again for the contract status.
		this.car = car;

		plateText.setText(this.car.getLpnoName());

		// 状态清空
		speedText.setText("");
		timeText.setText("");
		refreshMarker();
		getStoragePath();
		startLocation();
		requestContractStatus();

	}

	/**
	 * Despite its name, this checks that the app has a current car and shows a long toast when it
	 * has none.
	 */
	public boolean checkLoggedIn() {
		boolean result = true;
		if (MyApplication.getCurrentCar() == null) {
			Toast.makeText(this, R.string.no_bang_car_please_retry_login, Toast.LENGTH_LONG).show();
			result = false;
		}
		return result;
	}

	public void startLocation() {
		// setChecked can still fire onCheckedChanged, but because the toggle now matches
		// car.ispublic no request follows: with ispublic 1 the callback sees checked true and
		// ispublic 1, and neither branch matches.
		publicToggle.setChecked(car.ispublic == 1);// 改这个不会重新触发切换
		invisibleToggle.setChecked(car.invisibleStatus == 1);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (car != null) {
			if (buttonView.equals(publicToggle)) {
				// After a failed public-state request the reverted toggle fires this callback
				// once; the flag swallows that call and is then reset.
				if (!suppressToggle) {
					// Turning public on opens the confirm dialog instead of posting at once, while
					// turning it off posts false with empty content.
					if (isChecked && car.ispublic == 0) {
						showPublicConfirmDialog();// 点击保存是触发网络请求public状态的改变
					} else if (!isChecked && car.ispublic == 1) {
						// 请求修改public状态,并改变车辆对象
						postPublicState(false, "");
					}
				} else {
					suppressToggle = false;
				}

			} else if (buttonView.equals(invisibleToggle)) {
				// The invisible toggle needs no suppress flag: if turning it on fails, the toggle
				// flips back to unchecked while invisibleStatus is still 0, so no branch matches.
				if (isChecked && car.invisibleStatus == 0) {
					postInvisibleState(true);
				} else if (!isChecked && car.invisibleStatus == 1) {
					postInvisibleState(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(locateButton)) {
			if (checkLoggedIn()) {
				if (!MyApplication.getCurrentCar().isBinded()) {
					showToast(getString(R.string.maintab_11));
				} else {
					// A car without a contract opens no navigation, and the message shows only
					// when the contract check also reported it expired.
					if ("0".equals(car.existsContract)) {
						if (contractExpired) {
							showNoContractMessage();
						}
					} else {
						showNavigationChoice(savedLatitude, savedLongitude);
					}
				}
			}
		} else if (v.equals(historyButton)) {
			if (checkLoggedIn()) {
				// Any value other than "0", including null before the switch response arrives,
				// opens the history list.
				if ("0".equals(drivingRecordSwitch)) {
					Toast.makeText(this, getString(R.string.not_support_driving_recorder), Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(this, CarHistoryListActivity.class));
				}

			}
		} else if (v.equals(followButton)) {// 车辆定位
			// Turning follow on moves to the current location; turning it off centers on the car
			// if it is bound, has a live contract and has non-zero coordinates.
			if (!following) {// 跟随 ,不跟随
				moveToCurrentLocation();
				following = true;
				followButton.setBackgroundResource(R.drawable.loccationpic);
			} else {
				followButton.setBackgroundResource(R.drawable.positionpic);
				following = false;
				if (car == null) {
					showToast(getString(R.string.car_is_null));
				} else {
					if (car.isBind == 0) {
						moveToCurrentLocation();
						showToast(getString(R.string.broad_no_bang_car_vechile_location));
					} else {// 已经绑定，显示图标
						if (contractExpired) {
							showToast(getString(R.string.not_contract_adn_location));
						} else {
							if (Double.compare(car.latitude, 0) != 0 && Double.compare(car.longitude, 0) != 0) {
								centerOn(car.latitude, car.longitude);// 中间定位
							} else {
								Toast.makeText(this, R.string.pos_not_support, Toast.LENGTH_LONG).show();
							}
						}

					}

				}

			}
		} else if (v == oilButton) {// 微车油耗
			if (checkLoggedIn()) {
				if (!MyApplication.getCurrentCar().isBinded()) {
					showToast(getString(R.string.maintab_11));
				} else {
					Intent intent = new Intent(this, OilConsumeActivity.class);
					// The contract flag is passed on as an extra so the oil screen can apply the
					// same rule.
					intent.putExtra("existsContract", car.existsContract);
					startActivity(intent);
				}

			}
		} else if (v == realConditionButton) {// 车况
			if (checkLoggedIn()) {
				if (!MyApplication.getCurrentCar().isBinded()) {
					showToast(getString(R.string.maintab_11));
				} else {
					if ("0".equals(car.existsContract)) {
						if (contractExpired) {
							showNoContractMessage();
						}
					} else {
						startActivity(new Intent(this, RealConditionAcitivity.class));
					}
				}
			}
		} else if (v == vehicleDetailButton) {
			if (checkLoggedIn()) {
				startActivity(new Intent(this, MyVehicleDetailActivity.class));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carforme_map);
		initMap();
		setAnimateCamera(true);

		car = MyApplication.getCurrentCar();
		// Sent before the views are set up; the response is handled later in uiSuccess.
		requestContractStatus();
		if (car == null) {
			setNeedsCenter(true);// 定位中心
			moveToCurrentLocation();
		} else {
			// Coordinates are truncated to int, so any latitude and longitude under 1 in size,
			// such as (0.5, 0.3), count as zero and the map will center itself.
			int latitude = (int) car.latitude;
			int longitude = (int) car.longitude;
			if (car.isBinded()) {
				if (latitude == 0 && longitude == 0) {
					setNeedsCenter(true);
				}
			} else {
				setNeedsCenter(true);
				moveToCurrentLocation();// 把定位后地图拖动到当前定位位置
			}

		}
		setTitles(R.string.tab1);
		mActionBar.setCarSelectListener(this);
		mActionBar.refreshCarButton();
		setRightBtn(R.string.tab4, new CarFormeMapPoiClickListener(this));
		drawerPanel = ((LinearLayout) findViewById(R.id.ll_drawer_panel));

		drawer = (OutSlidingDrawer) findViewById(R.id.drawer);
		// 手柄
		drawer.findViewById(R.id.handle).setOnTouchListener(new CarFormeMapTouchListener(this));
		locateButton = findViewById(R.id.positioning);
		locateButton.setOnClickListener(this);
		historyButton = findViewById(R.id.history);
		historyButton.setOnClickListener(this);
		plateText = (TextView) findViewById(R.id.car_plate);
		plateText.setText((car == null) ? getString(R.string.no_owned_car) : car.getLpnoName());
		speedText = (TextView) findViewById(R.id.car_speed);
		timeText = (TextView) findViewById(R.id.car_time);
		publicToggle = (ToggleButton) findViewById(R.id.car_public);
		invisibleToggle = (ToggleButton) findViewById(R.id.car_invivisible);
		publicToggle.setOnCheckedChangeListener(this);
		invisibleToggle.setOnCheckedChangeListener(this);

		followButton = (Button) findViewById(R.id.car_follow);
		followButton.setOnClickListener(this);
		extraButton = (Button) findViewById(R.id.car_extra);
		extraButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.vehicle_status);
		publicFlag = (TextView) findViewById(R.id.public_flag);
		invisibleFlag = (TextView) findViewById(R.id.invisible_flag);
		// Must run after setContentView because it looks up the three buttons.
		addLocationMarker();
		markerManager = new OverlayRegistry();

		// Daemon timer, so its thread does not keep the process alive; getStoragePath schedules on
		// it.
		refreshTimer = new Timer(true);

		mActionBar.setCarClickListener(new CarFormeMapActionBarListener(this));
		findViewById(R.id.function_panel).setOnTouchListener(new CarFormeMapTouchToggleListener(this));

		// With no car, the drawer and its panel are hidden and the driving-record switch is not
		// requested.
		if (car != null) {// 已选择车辆
			requestDrivingRecordSwitch();
			drawer.setVisibility(View.VISIBLE);
			drawerPanel.setVisibility(View.VISIBLE);
		} else {
			drawer.setVisibility(View.GONE);
			drawerPanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only the task is cancelled; the timer itself is kept so onResume can schedule a new
		// task.
		if (refreshTimer != null && refreshTask != null) {
			refreshTask.cancel();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mActionBar.getLeftLayout().setVisibility(View.GONE);
		if (car != null) {
			refreshMarker();// 在哪
			getStoragePath();// 定时器
			// Saved after refreshMarker so the next track response can tell whether the car has
			// moved since then.
			savedLatitude = car.latitude;
			savedLongitude = car.longitude;
			startLocation();
		}
	}

	@Override
	public void uiError(OFNetMessage netMessage) {

		// The base error handling is skipped for the track request, which is handled entirely
		// below.
		if (!"serviceObjsRealTrack".equals(netMessage.threadName)) {
			super.uiError(netMessage);
		}

		if ("serviceObjsRealTrack".equals(netMessage.threadName)) {
			// On result 493 the view falls back to the stored car: speed 0.0km/h, status and flags
			// from car, and the car is marked as having no contract.
			if (netMessage.responsebean.result == 493) {
				speedText.setText("0.0km/h");
				String status = AppUtils.getStatusText(car.onlineStatus);
				statusText.setText(status);
				if (car.ispublic == 1)
					publicFlag.setVisibility(View.VISIBLE);
				else
					publicFlag.setVisibility(View.GONE);
				if (car.invisibleStatus == 1)
					invisibleFlag.setVisibility(View.VISIBLE);
				else
					invisibleFlag.setVisibility(View.GONE);

				startLocation();
				if (!"0".equals(car.existsContract)) {
					onNoContract();

					car.existsContract = "0";
				}
			}
		} // transformVehicleInvisibleState
		// A rejected state change flips the toggle back; for public, suppressToggle first makes
		// onCheckedChanged ignore that flip.
		if ("transformVehicleInvisibleState".equals(netMessage.threadName)) {
			invisibleToggle.setChecked(!invisibleToggle.isChecked());
		} else if ("transformVehiclePublicState".equals(netMessage.threadName)) {
			suppressToggle = true;
			publicToggle.setChecked(!publicToggle.isChecked());// 失败时取反
		}

	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {

		if ("serviceObjsRealTrack".equals(netMessage.threadName)) {

		}

		// Network failures undo the toggle the same way as server errors.
		if ("transformVehicleInvisibleState".equals(netMessage.threadName)) {
			invisibleToggle.setChecked(!invisibleToggle.isChecked());
		} else if ("transformVehiclePublicState".equals(netMessage.threadName)) {
			suppressToggle = true;
			publicToggle.setChecked(!publicToggle.isChecked());// 失败时取反
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if (!animMarker) {
			if (netMessage.threadName.equals("serviceObjsRealTrack")) {
				// Only the first entry of objList is read, so the response must carry at least
				// one.
				Track ObjsRealTrack = ((ServiceObjsRealTrackBean) netMessage.responsebean).detail.objList.get(0);
				String posSpeed = TextUtils.isEmpty(ObjsRealTrack.posSpeed) ? getString(R.string.speed_unknown) : ObjsRealTrack.posSpeed + "km/h";
				speedText.setText(posSpeed);
				timeText.setText(ObjsRealTrack.posTime);

				String status = AppUtils.getStatusText(ObjsRealTrack.onlineStatus);
				statusText.setText(status);
				if (ObjsRealTrack.ispublic == 1)
					publicFlag.setVisibility(View.VISIBLE);
				else
					publicFlag.setVisibility(View.GONE);
				if (ObjsRealTrack.invisibleStatus == 1)
					invisibleFlag.setVisibility(View.VISIBLE);
				else
					invisibleFlag.setVisibility(View.GONE);

				// A moved car's marker is first drawn at lastLatitude/lastLongitude, the previous
				// point, and the move to the new point is posted separately.
				if (savedLatitude != ObjsRealTrack.latitude || savedLongitude != ObjsRealTrack.longitude) {
					car.latitude = ObjsRealTrack.lastLatitude;// 上一次的状态
					car.longitude = ObjsRealTrack.lastLongitude;
					car.onlineStatus = ObjsRealTrack.onlineStatus;
					car.direction = ObjsRealTrack.getposDirection();// 更新方向

					refreshMarker();
					// The animated move is scheduled 1000 ms later only when the two points are
					// under 100 m apart or onlineStatus is non-zero; otherwise the marker stays at
					// the previous point.
					if (AMapUtils.calculateLineDistance(new LatLng(ObjsRealTrack.lastLatitude, ObjsRealTrack.lastLongitude), new LatLng(ObjsRealTrack.latitude,
							ObjsRealTrack.longitude)) < 100 || car.onlineStatus != 0) {// 小于 100m
						handler2.postDelayed(new CarFormeMapTrackMoveRunnable(this, ObjsRealTrack), 1000);// 点到点间移动，不直接跳转
					}
				}

				car.ispublic = ObjsRealTrack.ispublic;
				car.invisibleStatus = ObjsRealTrack.invisibleStatus;
				// A successful track response marks the car as having a contract, and
				// startLocation resyncs both toggles without sending requests.
				car.existsContract = "1";
				startLocation();
			} else if ("transformVehiclePublicState".equals(netMessage.threadName)) {
				boolean isChecked = (Boolean) netMessage.object;
				car.ispublic = isChecked ? 1 : 0;
				publicToggle.setChecked(isChecked);
				if (car.ispublic == 1) {
					publicFlag.setVisibility(View.VISIBLE);
				} else {
					publicFlag.setVisibility(View.GONE);
				}
				// The change is written to the app's current car and copied to every car-list
				// entry with the same objId, so other screens see the new public state.
				MyApplication.setCurrentCar(car);// 更新当前对象

				ArrayList<CarInfo> listCarInformation = MyApplication.getCarInfoStore().carList;

				for (int i = 0; i < listCarInformation.size(); i++) {
					CarInfo carInfo = listCarInformation.get(i);
					if (carInfo.objId.equals(car.objId)) {
						carInfo.ispublic = car.ispublic;
					}
				}

			} else if ("transformVehicleInvisibleState".equals(netMessage.threadName)) {
				boolean isChecked = (Boolean) netMessage.object;
				car.invisibleStatus = isChecked ? 1 : 0;
				invisibleToggle.setChecked(isChecked);

				if (car.invisibleStatus == 1) {
					invisibleFlag.setVisibility(View.VISIBLE);
				} else {
					invisibleFlag.setVisibility(View.GONE);
				}
				// 更新当前对象
				MyApplication.setCurrentCar(car);
				ArrayList<CarInfo> listCarInformation = MyApplication.getCarInfoStore().carList;
				// Same propagation as the public state, here for invisibleStatus.
				for (int i = 0; i < listCarInformation.size(); i++) {
					CarInfo carInfo = listCarInformation.get(i);
					if (carInfo.objId.equals(car.objId)) {
						carInfo.invisibleStatus = car.invisibleStatus;
					}
				}

			} else if (netMessage.threadName.equals("getDrivingRecordSwitch")) {// 获取车辆是否支持行车记录
				DrivingRecordSwitchBean record = ((DrivingRecordSwitchBean) netMessage.responsebean);
				drivingRecordSwitch = record.detail.switchVal;
				if ("0".equals(drivingRecordSwitch)) {// 不支持不显示
					historyButton.setVisibility(View.GONE);
				} else {
					historyButton.setVisibility(View.VISIBLE);
				}
			} else if ("isSerContactOutOfDate".equals(netMessage.threadName)) {// 判断车辆在某企业是否签约
				SerContactOutOfDateBean record = ((SerContactOutOfDateBean) netMessage.responsebean);
				// 合同到期
				if ("1".equals(record.detail.isOut)) {
					contractExpired = true;
					refreshMarker();
				} else {
					contractExpired = false;
				}

			}
		}
	}
}
