/*
 * Shows one vehicle's driving track segments for a single day, with total fuel, mileage, average
 * fuel and fuel cost. onCreate picks the car, either from a vehicle handed over as temp object
 * "car_intent" or from the application's current car, and then requests today's segments.
 * loadTrack posts the "TrackSegmentListWithTime" request behind a loading footer. uiSuccess,
 * uiError and uiFailure route each reply by its threadName tag, either filling the adapter and
 * totals or resetting them to "--". The date text in dateView is the shared state: the day buttons
 * read it, shift it and pass it back to loadTrack. A "segTrackPressData" reply opens
 * RoadRecodeMapActivity with the raw result stored as temp object "json".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.RoadSegAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GrantedVehicleListBean.GrantedVehicle;
import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CarHistoryListActivity extends BaseActivtiy implements View.OnClickListener {
	/**
	 * Stays null when neither source yields a car; loadTrack then posts nothing, and the picture
	 * and plate are left unset.
	 */
	CarInfo                   car;
	ImageView                 carPicture;
	TextView                  plateView, totalFuelView, totalMileageView, averageFuelView, fuelCostView;

	ListView                  historyList;
	RoadSegAdapter            segmentAdapter;
	MyFootView                footView;

	TextView                  startTimeView, endTimeView;
	View                      todayButton;

	View                      prevDayButton;
	View                      nextDayButton;
	View                      pickDateButton;

	TextView                  dateView;
	DateTimePicker            startTimePicker;
	DateTimePicker            endTimePicker;
	DateTimePicker            datePicker;
	LinearLayout              headerLayout;
	/**
	 * Set true after a successful segment reply and false after an error reply; a failure reply
	 * leaves it unchanged.
	 */
	boolean                   dataLoaded;												// 判断是否加载的网络

	/**
	 * True only when the launching intent carries the string extra "ChatActivity" whose value is
	 * also "ChatActivity".
	 */
	boolean                   fromChat    = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String fromActivty = intent.getStringExtra("ChatActivity");
		if (fromActivty != null && "ChatActivity".equals(fromActivty)) fromChat = true;
		setContentView(R.layout.activity_car_history);
		// A handed-over vehicle takes priority over the current car; a fresh CarInfo is then built
		// from its objId, lpno, picture and idName, and the action bar's car-select listener is
		// cleared.
		GrantedVehicle vehicle = (GrantedVehicle) MyApplication.takeTempObject("car_intent");
		if (vehicle == null)
			car = MyApplication.getCurrentCar();
		else {
			car = new CarInfo();
			car.objId = vehicle.objId;
			car.lpno = vehicle.lpno;
			car.picture = vehicle.picture;
			car.idName = vehicle.idName;
			mActionBar.setCarSelectListener((CarSelectListener) null);
		}

		setTitles(R.string.historyRoad);

		carPicture = (ImageView) findViewById(R.id.car_icon);

		plateView = (TextView) findViewById(R.id.plate);

		totalFuelView = (TextView) findViewById(R.id.totalFuel);
		totalMileageView = (TextView) findViewById(R.id.totalMileage);

		averageFuelView = (TextView) findViewById(R.id.averageFuel);
		fuelCostView = (TextView) findViewById(R.id.fuelCost);

		headerLayout = (LinearLayout) findViewById(R.id.header);

		historyList = (ListView) findViewById(R.id.listView);

		startTimeView = (TextView) findViewById(R.id.startTime);
		endTimeView = (TextView) findViewById(R.id.endTime);
		todayButton = findViewById(R.id.today);
		// The defaults match the whole-day range that every loadTrack call in this class sends,
		// from 00:00:00 to 23:59:59.
		startTimeView.setText("00:00");
		endTimeView.setText("23:59");

		prevDayButton = findViewById(R.id.prevDay);
		nextDayButton = findViewById(R.id.nextDay);
		pickDateButton = findViewById(R.id.pickDate);
		dateView = (TextView) findViewById(R.id.date);

		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		prevDayButton.setOnClickListener(this);
		nextDayButton.setOnClickListener(this);
		pickDateButton.setOnClickListener(this);

		segmentAdapter = new RoadSegAdapter(this);
		footView = new MyFootView(this);

		historyList.setOnItemClickListener(new CarHistoryListItemClickListener(this));

		headerLayout.setOnClickListener(new CarHistoryQueryClickListener(this));

		startTimePicker = new DateTimePicker(this, 2);

		endTimePicker = new DateTimePicker(this, 2);

		datePicker = new DateTimePicker(this, 0);

		// For a date D in yyyy-MM-dd form, the request covers "D 00:00:00" to "D 23:59:59".
		String date = DateUtils.formatNow("yyyy-MM-dd");
		dateView.setText(date);
		loadTrack(date + " 00:00:00", date + " 23:59:59");
		if (car != null) {
			ImageLoader.getInstance().displayImage(MyApplication.getDatabase().fileServerUrl + car.picture, carPicture, options);
			plateView.setText(car.getLpnoName());
		}

	}

	/**
	 * The footer is removed before it is added, so repeated loads never stack footers. It is
	 * attached before setAdapter because older Android versions only accept footers added before
	 * the adapter is set. cancelNet is called with the same tag that netPost uses.
	 */
	final void loadTrack(String startTime, String endTime) {
		if (car != null) {
			cancelNet("TrackSegmentListWithTime");
			segmentAdapter.clearItems();
			historyList.removeFooterView(footView);
			historyList.addFooterView(footView, null, false);
			historyList.setAdapter(segmentAdapter);
			footView.showLoading();
			netPost("TrackSegmentListWithTime", PackagePostData.trackSegmentListWithTime(car.objId, startTime, endTime), TrackSegmentListWithTimeBean.class);
		}
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Error replies read the note from responsebean, while segTrackPressData errors read it
		// from rjson.
		if ("TrackSegmentListWithTime".equals(netMessage.threadName)) {
			resetTrackViews();
			footView.showError(netMessage.responsebean.resultNote);
			dataLoaded = false;
		} else if ("segTrackPressData".equals(netMessage.threadName)) {
			Toast.makeText(this, netMessage.rjson.resultNote, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		if ("TrackSegmentListWithTime".equals(netMessage.threadName)) {
			resetTrackViews();
			footView.showError(netMessage.errors);
		} else if ("segTrackPressData".equals(netMessage.threadName)) {
			Toast.makeText(this, netMessage.errors, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if ("TrackSegmentListWithTime".equals(netMessage.threadName)) {
			// The loading footer is removed only here, on success; the error paths keep it and
			// show the message in it.
			historyList.removeFooterView(footView);
			segmentAdapter.clearItems();
			TrackSegmentListWithTimeBean bean = (TrackSegmentListWithTimeBean) netMessage.responsebean;

			averageFuelView.setText(bean.detail.averageFuel);
			fuelCostView.setText(bean.detail.fuelCost);
			totalFuelView.setText(bean.detail.totalFuelAge);
			totalMileageView.setText(bean.detail.totalMileAge);

			// This list becomes the adapter's items; the totals above are shown as the strings the
			// server sent.
			ArrayList<RoadSegItem> dataList = bean.detail.segList;

			segmentAdapter.setItems(dataList);
			segmentAdapter.notifyDataSetChanged();

			dataLoaded = true;

		} else if ("segTrackPressData".equals(netMessage.threadName)) {
			// The raw reply travels through MyApplication's temp store, not through the intent;
			// the intent carries only the title and objId.
			Intent intent1 = new Intent(this, RoadRecodeMapActivity.class);
			MyApplication.putTempObject("json", netMessage.results);
			intent1.putExtra("title", car.getLpnoName());
			intent1.putExtra("objId", car.objId);
			startActivity(intent1);
		}
	}

	/**
	 * Shared by uiError and uiFailure. "--" marks a total that has no value.
	 */
	public void resetTrackViews() {
		segmentAdapter.clearItems();
		totalFuelView.setText("--");
		totalMileageView.setText("--");
		averageFuelView.setText("--");
		fuelCostView.setText("--");
	}

	/**
	 * The reply is tagged "segTrackPressData" with no response class, so uiSuccess forwards
	 * netMessage.results as it stands. The progress HUD uses the same tag.
	 */
	final void requestSegTrackPress(String startTime, String endTime, String startIndex, String endIndex) {
		showProgressHUD("", "segTrackPressData");
		netPost("segTrackPressData", PackagePostData.segTrackPressData(startTime, endTime, startIndex, endIndex), null);
	}

	@Override
	public void InterruptNet(String threadName) {
		super.InterruptNet(threadName);
	}

	@Override
	public void onClick(View v) {
		// Each branch is chosen by comparing the clicked view with a stored field; the picker
		// dialogs report back through the callback objects passed in.
		if (v.equals(startTimeView)) {
			startTimePicker.showDialog(new HistoryStartTimeCallback(this));
		} else if (v.equals(endTimeView)) {
			endTimePicker.showDialog(new HistoryEndTimeCallback(this));
		} else if (v.equals(pickDateButton)) {
			datePicker.showDialog(new HistoryDateCallback(this));
		} else if (v.equals(prevDayButton)) {
			startTimeView.setText("00:00");
			endTimeView.setText("23:59");
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar myCal = Calendar.getInstance();
			// Calendar.add rolls over month and year boundaries, so the first day of a month moves
			// to the last day of the month before. If the shown date fails to parse, nothing is
			// reloaded, but the times have already been reset.
			try {
				myCal.setTime(sf.parse(dateView.getText().toString()));
				myCal.add(Calendar.DAY_OF_MONTH, -1);
				String tempString = sf.format(myCal.getTime());
				dateView.setText(tempString);
				loadTrack(tempString + " 00:00:00", tempString + " 23:59:59");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (v.equals(nextDayButton)) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar myCal = Calendar.getInstance();
			try {
				myCal.setTime(sf.parse(dateView.getText().toString()));
				myCal.add(Calendar.DAY_OF_MONTH, 1);
				String tempString = sf.format(myCal.getTime());
				String nowDate = DateUtils.formatNow("yyyy-MM-dd");
				Date nowDateFormat = sf.parse(nowDate);
				Date tempStringFormat = sf.parse(tempString);
				long nowDateString = nowDateFormat.getTime();
				long tempStringString = tempStringFormat.getTime();
				// Both dates are parsed from yyyy-MM-dd strings, so both are midnight values and
				// the check rejects any day after today. The early return also skips the time
				// reset below.
				if (tempStringString > nowDateString) {
					Toast.makeText(this, R.string.deviceNetwork_programStartFail, Toast.LENGTH_LONG).show();
					return;
				}
				dateView.setText(tempString);
				loadTrack(tempString + " 00:00:00", tempString + " 23:59:59");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// This reset runs after a successful move and after a parse failure, but not after the
			// future-day rejection.
			startTimeView.setText("00:00");
			endTimeView.setText("23:59");
		} else if (v.equals(todayButton)) {
			startTimeView.setText("00:00");
			endTimeView.setText("23:59");
			// Reloads whichever date dateView currently shows, which may not be the current date
			// after the day buttons have been used.
			String dateString = dateView.getText().toString();
			loadTrack(dateString + " 00:00:00", dateString + " 23:59:59");
		}
	}
}
