/*
 * Shows the current car's driving statistics for the week so far. onActivityCreated builds the
 * date formats and a calendar, wires the two layouts to week-step listeners, and calls
 * refreshDates. refreshDates fills the date labels and sends two network requests, one for fuel
 * analysis and one for behavior detail, each tagged with a thread name. The base class hands each
 * reply to uiSuccess or uiError, which match that same name to decide which group of TextViews to
 * fill. onCreateView must run before onActivityCreated, because the latter uses the views it
 * binds.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatisticsWeekDataFragment extends BaseFragment {

    /**
     * Today's date as MM/dd, set in onActivityCreated; because it is static, every instance of
     * this fragment shares it.
     */
    private static String currentDay;

    /**
     * dayFormat handles MM/dd labels and fullDateFormat handles yyyy-MM-dd request dates; both are
     * created in onActivityCreated, so refreshDates cannot run before that.
     */
    SimpleDateFormat dayFormat, fullDateFormat;
    TextView dateView, dateRangeView;

    /**
     * Set by refreshDates to the month and day parsed from the start of dateView's text.
     */
    Calendar calendar;

	private ChartCircleProgress progressChart;
	private TextView mileageTitleView, fuelTitleView;
	private LinearLayout trendLayout, detailLayout;
	private TextView mileageView,fuelTotalView,fuelCostView,averageFuelView,averageSpeedView,durationView,
	decelerateView,accelerateView,brakeView,swerveView;
	private DateTimePicker dateTimePicker;

    public static StatisticsWeekDataFragment newInstance() {
        StatisticsWeekDataFragment fragment = new StatisticsWeekDataFragment();
        return fragment;
    }

    /**
     * Fills both date labels for the range from the week start, as DateUtils computes it, to
     * today, then requests data for that range. dateView shows the start as MM/dd joined to
     * today's MM/dd by a dash, and dateRangeView shows both dates as yyyy-MM-dd joined by a slash.
     */
    private void refreshDates() {
        String start = DateUtils.formatWeekStart("MM/dd");
        dateView.setText(start + "-" + currentDay);

        String currentDate = fullDateFormat.format(new Date()); // 获取当前日期:

        //起始时间
        String startDate = DateUtils.formatWeekStart("yyyy-MM-dd");
        dateRangeView.setText(startDate + "/" + currentDate);

        // Both requests use the same range, widened to whole days: the start day from 00:00:00 and
        // today until 23:59:59.
        requestFuelAnalysis(startDate + " 00:00:00", currentDate + " 23:59:59");
        requestBehaviorDetail(startDate + " 00:00:00", currentDate + " 23:59:59");

		 try
		 {
			// DateFormat.parse(String) reads only the leading MM/dd of the "start-today" label and
			// ignores the rest, so calendar gets the week-start month and day with the parser's
			// default year. A ParseException is only logged and leaves calendar unchanged.
			calendar.setTime(dayFormat.parse(dateView.getText().toString()));
		} catch (ParseException e)
		 {
            e.printStackTrace();
		}

    }

    /**
     * Posts the fuel-analysis request for the current car under the name vehicleFuelAna4day, which
     * uiSuccess and uiError match on. With no current car, or an empty objId, nothing is sent and
     * no HUD is shown.
     */
    final void requestFuelAnalysis(String start, String end) {
        String carId = "";
	    if (null != MyApplication.getCurrentCar()) {
            carId = MyApplication.getCurrentCar().objId;
	    }

 	    if (!TextUtils.isEmpty(carId) ) {
 		    showProgressHUD("", "vehicleFuelAna4day");
            netPost("vehicleFuelAna4day", PackagePostData.vehicleFuelAna4day(start, end, carId),VehicleFuelAna4dayBean.class);
 	    }
	}

 	/**
 	 * Posts the behavior-detail request under the name vehicleBehaviorDetail; unlike
 	 * vehicleFuelAna4day, PackagePostData.vehicleBehaviorDetail takes the car id as its first
 	 * argument.
 	 */
 	public void requestBehaviorDetail(String start, String end) {
 		String carId = "";
 	    if (null != MyApplication.getCurrentCar()) {
            carId = MyApplication.getCurrentCar().objId;
 	    }

 	    if (!TextUtils.isEmpty(carId)) {
 	    	showProgressHUD("", "vehicleBehaviorDetail");
 			// A null or empty start or end means no request is posted.
 			if (null != start && !"".equals(start) && null != end
 					&& !"".equals(end)) {
 				netPost("vehicleBehaviorDetail", PackagePostData.vehicleBehaviorDetail(carId, start, end),
 						VehicleBehaviorDetailBean.class);
 			}
 	    }
 	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Both formats must exist before refreshDates runs, since it calls each of them.
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd");
 		dayFormat = new SimpleDateFormat("MM/dd");
 		currentDay = dayFormat.format(new Date());

		dateTimePicker = new DateTimePicker(getActivity(), 0);
		calendar = Calendar.getInstance();


	     // Both listeners get the same Calendar object, so any change one makes to it is what the
	     // other sees.
	     Calendar c = Calendar.getInstance();
	     trendLayout.setOnClickListener(new WeekPreviousClickListener(this, c));
	     detailLayout.setOnClickListener(new WeekNextClickListener(this, c));

	     // Runs only after the views from onCreateView and the formats above are ready.
	     refreshDates();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	  @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// Every view used later by refreshDates, uiError and uiSuccess is looked up here and
			// none is null-checked later, so each id must exist in fragment_web_statistics.
			View view = inflater.inflate(R.layout.fragment_web_statistics, container, false);
			mileageTitleView = (TextView)view.findViewById(R.id.fragment_web_statistics_itemTitle);
			mileageTitleView.setText(R.string.label_mileage);

	    	progressChart = (ChartCircleProgress) view.findViewById(R.id.fragment_web_statistics_chart);
	    	// The circle chart is set to 100 once and is not changed anywhere else in this class.
	    	progressChart.setProgress(100);

			fuelTitleView = (TextView)view.findViewById(R.id.fragment_web_statistics_oilTitle);
			fuelTitleView.setText(R.string.label_fuel);


			trendLayout = (LinearLayout) view.findViewById(R.id.fragment_web_statistics_pre);
		    dateView = (TextView) view.findViewById(R.id.fragment_role_attendancestatistics_currentDate);
		    dateRangeView = (TextView) view.findViewById(R.id.fragment_web_statistics_dateRange);
		    detailLayout = (LinearLayout) view.findViewById(R.id.fragment_web_statistics_next);
		    mileageView = (TextView) view.findViewById(R.id.fragment_web_statistics_mileage);
		    fuelTotalView = (TextView) view.findViewById(R.id.fragment_web_statistics_totalOil);
		    fuelCostView = (TextView) view.findViewById(R.id.fragment_web_statistics_costOil);
		    averageFuelView = (TextView) view.findViewById(R.id.fragment_web_statistics_avgOil);
		    averageSpeedView = (TextView) view.findViewById(R.id.fragment_web_statistics_avgSpeed);
		    durationView = (TextView) view.findViewById(R.id.fragment_web_statistics_duration);
		    decelerateView = (TextView) view.findViewById(R.id.fragment_web_statistics_slowDown);
		    accelerateView = (TextView) view.findViewById(R.id.fragment_web_statistics_speedUp);
		    brakeView = (TextView) view.findViewById(R.id.fragment_web_statistics_brake);
		    swerveView = (TextView) view.findViewById(R.id.fragment_web_statistics_doubleLine);

			return view;
		}
	  @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void uiError(OFNetMessage message) {
		// Only a failed fuel-analysis request resets its fields to "--"; a failed behavior request
		// leaves the four count views as they were.
		if("vehicleFuelAna4day".equals(message.threadName)){
			mileageView.setText("--");
			fuelTotalView.setText("--");
			fuelCostView.setText("--");
			averageFuelView.setText("--");
			averageSpeedView.setText("--");
			durationView.setText("--");
			mileageView.setText("--");
		}
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		if("vehicleFuelAna4day".equals(message.threadName)){
			// The cast relies on requestFuelAnalysis having posted with
			// VehicleFuelAna4dayBean.class under this name, and detail is used without a null
			// check.
			VehicleFuelAna4dayBean bean = (VehicleFuelAna4dayBean) message.responsebean;
            // Picks a text size from the number of characters: up to 2 uses h1, 3 to 4 uses h0, 5
            // uses zeta, and more than 5 uses size 3 with the text cut to 6 characters. An empty
            // or null totalMileAge ends up in the first branch.
            if(bean.detail.totalMileAge == null || bean.detail.totalMileAge.length() <= 2){
                mileageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h1));
				mileageView.setText(bean.detail.totalMileAge);
			} else if(bean.detail.totalMileAge.length() >= 3 && bean.detail.totalMileAge.length() <= 4) {
                mileageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h0));
				mileageView.setText(bean.detail.totalMileAge);
			} else if(bean.detail.totalMileAge.length() == 5) {
                mileageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_zeta));
				mileageView.setText(bean.detail.totalMileAge);
			} else if(bean.detail.totalMileAge.length() > 5) {
                mileageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_3));
                if(bean.detail.totalMileAge.length() == 6){
                    mileageView.setText(bean.detail.totalMileAge);
                }else if(bean.detail.totalMileAge.length() > 6) {
                    mileageView.setText(bean.detail.totalMileAge.subSequence(0, 6));
                }
            }
			fuelTotalView.setText(bean.detail.totalFuelAge);
			fuelCostView.setText(bean.detail.fuelCost);
			averageFuelView.setText(bean.detail.averageFuel);
			averageSpeedView.setText(bean.detail.averageSpeed);
			durationView.setText(bean.detail.duration);
			
			// This overwrites the text set by the branches above, which therefore only pick the
			// size. For example, "123" gets size h0 and shows "123.0". parseFloat throws
			// NumberFormatException for text that is not a number.
			String percent = 	StringUtils2.isEmpty(bean.detail.totalMileAge) ? "--" : Float.parseFloat(bean.detail.totalMileAge)+"";
			mileageView.setText(percent);

		} else if("vehicleBehaviorDetail".equals(message.threadName)){
			// Each count is shown exactly as the server string arrives.
			VehicleBehaviorDetailBean bean = (VehicleBehaviorDetailBean)message.responsebean;
			decelerateView.setText(bean.detail.hDecelerateTimes);
			accelerateView.setText(bean.detail.hAccelerateTimes);
			brakeView.setText(bean.detail.hBrakeTimes);
			swerveView.setText(bean.detail.hSwerveTimes);
		}
	}
}
