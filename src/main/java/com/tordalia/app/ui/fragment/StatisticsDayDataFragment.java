/*
 * Shows one day's driving statistics for the current car: mileage, fuel, cost, averages, duration
 * and counts of harsh deceleration, acceleration, braking and turning. onCreateView binds the
 * views. onActivityCreated then sets today's date, attaches the day-navigation listeners and calls
 * loadTodayData, which posts two requests covering that whole day. Replies arrive in uiSuccess and
 * uiError, which tell the requests apart by the tag string passed to netPost and showProgressHUD.
 * The chosen day is kept in the static currentDate.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleBehaviorDetailBean;
import com.tordalia.app.bean.VehicleFuelAna4dayBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.ChartCircleProgress;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StatisticsDayDataFragment extends BaseFragment {
	private ChartCircleProgress chartProgress;

	private TextView totalMileage;

	private TextView totalFuel;

	private TextView fuelCost;

	private TextView averageFuel;

	private TextView averageSpeed;

	private TextView duration;

	private TextView fuelLabel;

	private TextView mileageLabel;

	private LinearLayout leftButton;

	private LinearLayout rightButton;

	TextView dateText;

	SimpleDateFormat dateFormat;

	DateTimePicker progressDialog;

	/**
	 * Static, so it is shared by every instance of this fragment. onActivityCreated fills it in
	 * yyyy-MM-dd form, and the loaders append a time of day to it.
	 */
	static String currentDate;

	Calendar calendar;

	private TextView decelerateTimes, accelerateTimes, brakeTimes, swerveTimes;
	/**
	 * Kept between calls: when no current car is set, the last id read is reused, and while it is
	 * still null or empty no request is sent.
	 */
	private String vehicleId;

	public static StatisticsDayDataFragment newInstance() {
		return new StatisticsDayDataFragment();
	}

	/**
	 * Posts the fuel analysis request tagged vehicleFuelAna4day. The same tag names the progress
	 * HUD and is what uiSuccess and uiError match on. Unlike fetchBehaviorDetail, this method does
	 * not check the time strings.
	 */
	final void fetchFuelData(String startTime, String endTime) {

		if (MyApplication.getCurrentCar() != null) {
			vehicleId = MyApplication.getCurrentCar().objId;
		}

		if (!TextUtils.isEmpty(vehicleId)) {
			showProgressHUD("", "vehicleFuelAna4day");
			netPost("vehicleFuelAna4day", PackagePostData.vehicleFuelAna4day(startTime, endTime, vehicleId), VehicleFuelAna4dayBean.class);
		}
	}

	private void loadTodayData() {
		dateText.setText(currentDate);
		// Both requests run from 00:00:00 through 23:59:59 of currentDate, built by appending
		// fixed time suffixes to the day string.
		fetchFuelData(currentDate + " 00:00:00", currentDate + " 23:59:59");
		fetchBehaviorDetail(currentDate + " 00:00:00", currentDate + " 23:59:59");
	}

	public void fetchBehaviorDetail(String startTime, String endTime) {
		if (MyApplication.getCurrentCar() != null) {
			vehicleId = MyApplication.getCurrentCar().objId;
		}
		if (!TextUtils.isEmpty(vehicleId)) {
			showProgressHUD("", "vehicleBehaviorDetail");
			// The HUD is already showing at this point, but the request is sent only when both
			// bounds are non-null and non-empty.
			if (startTime != null && !startTime.equals("") && endTime != null && !endTime.equals("")) {
				netPost("vehicleBehaviorDetail", PackagePostData.vehicleBehaviorDetail(vehicleId, startTime, endTime), VehicleBehaviorDetailBean.class);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = DateUtils.formatNow("yyyy-MM-dd");
		progressDialog = new DateTimePicker(getActivity(), 0);
		calendar = Calendar.getInstance();
		Calendar future = Calendar.getInstance();
		// Each listener receives this fragment, so it can reach the fragment's fields and loaders.
		// These calls rely on the views bound in onCreateView, which Android runs before
		// onActivityCreated.
		leftButton.setOnClickListener(new PreviousDayClickListener(this));
		dateText.setOnClickListener(new DayPickerClickListener(this));
		rightButton.setOnClickListener(new NextDayClickListener(this));
		loadTodayData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_day_data_fragment, container, false);
		mileageLabel = (TextView) view.findViewById(R.id.statistics_day_mileage_label);
		mileageLabel.setText(R.string.driving_mileage);
		chartProgress = (ChartCircleProgress) view.findViewById(R.id.chart_car_verview_used_time);
		// A progress of 100 draws the ring full.
		chartProgress.setProgress(100);
		fuelLabel = (TextView) view.findViewById(R.id.statistics_day_fuel_label);
		fuelLabel.setText(R.string.consume_fuel);
		leftButton = (LinearLayout) view.findViewById(R.id.btn_left);
		dateText = (TextView) view.findViewById(R.id.statistics_day_text);
		rightButton = (LinearLayout) view.findViewById(R.id.btn_right);
		totalMileage = (TextView) view.findViewById(R.id.statistics_day_mileage_value);
		totalFuel = (TextView) view.findViewById(R.id.statistics_day_fuel_value);
		fuelCost = (TextView) view.findViewById(R.id.statistics_day_fuel_cost_value);
		averageFuel = (TextView) view.findViewById(R.id.statistics_fuel_average_value);
		averageSpeed = (TextView) view.findViewById(R.id.statistics_speed_average_value);
		duration = (TextView) view.findViewById(R.id.statistics_total_time_value);
		decelerateTimes = (TextView) view.findViewById(R.id.tv_day_rapidDec);
		accelerateTimes = (TextView) view.findViewById(R.id.tv_day_rapidAcc);
		brakeTimes = (TextView) view.findViewById(R.id.tv_day_brake);
		swerveTimes = (TextView) view.findViewById(R.id.tv_day_turn);
		return view;
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Only a failed fuel request is handled here, and every fuel field then shows "--". The
		// tag must match the one passed to netPost in fetchFuelData.
		if ("vehicleFuelAna4day".equals(netMessage.threadName)) {
			totalMileage.setText("--");
			totalFuel.setText("--");
			fuelCost.setText("--");
			averageFuel.setText("--");
			averageSpeed.setText("--");
			duration.setText("--");
			totalMileage.setText("--");
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("vehicleFuelAna4day".equals(netMessage.threadName)) {
			// The response is cast to the bean class that fetchFuelData passed to netPost under
			// this tag.
			VehicleFuelAna4dayBean responsebean = (VehicleFuelAna4dayBean) netMessage.responsebean;
			// text size shrinks as the mileage string gets longer
			if (responsebean.detail.totalMileAge == null) {
				// no mileage for this day; the text is set from the emptiness check below
			} else if (responsebean.detail.totalMileAge.length() <= 2) {
				// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is
				// used as is. For example, "85" gets the big size, "12.5" gets size2 and "123.4"
				// (five characters) gets size3.
				totalMileage.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_big_size));
				totalMileage.setText(responsebean.detail.totalMileAge);
			} else if (responsebean.detail.totalMileAge.length() >= 3 && responsebean.detail.totalMileAge.length() <= 4) {
				totalMileage.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size2));
				totalMileage.setText(responsebean.detail.totalMileAge);
			} else if (responsebean.detail.totalMileAge.length() == 5) {
				totalMileage.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size3));
				totalMileage.setText(responsebean.detail.totalMileAge);
			} else if (responsebean.detail.totalMileAge.length() > 5) {
				totalMileage.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size4));
				if (responsebean.detail.totalMileAge.length() == 6) {
					totalMileage.setText(responsebean.detail.totalMileAge);
				} else if (responsebean.detail.totalMileAge.length() > 6) {
					// Strings longer than six characters are cut to their first six here, so
					// "1234.567" becomes "1234.5".
					totalMileage.setText(responsebean.detail.totalMileAge.subSequence(0, 6));
				}
			}
			totalFuel.setText(responsebean.detail.totalFuelAge);
			fuelCost.setText(responsebean.detail.fuelCost);
			averageFuel.setText(responsebean.detail.averageFuel);
			averageSpeed.setText(responsebean.detail.averageSpeed);
			duration.setText(responsebean.detail.duration);
			String emptyValue = "--";
			// The final mileage text comes from the parsed float: "012.50" becomes "12.5", and a
			// value StringUtils2.isEmpty reports as empty becomes "--". The text size chosen above
			// from the raw string is kept.
			String totalMileageValue = StringUtils2.isEmpty(responsebean.detail.totalMileAge) ? emptyValue : "" + Float.parseFloat(responsebean.detail.totalMileAge);
			totalMileage.setText(totalMileageValue);

		} else if ("vehicleBehaviorDetail".equals(netMessage.threadName)) {
			VehicleBehaviorDetailBean responsebean = (VehicleBehaviorDetailBean) netMessage.responsebean;

			// The counts are shown exactly as the server sent them, with no formatting.
			decelerateTimes.setText(responsebean.detail.hDecelerateTimes);
			accelerateTimes.setText(responsebean.detail.hAccelerateTimes);
			brakeTimes.setText(responsebean.detail.hBrakeTimes);
			swerveTimes.setText(responsebean.detail.hSwerveTimes);
		}
	}
}
