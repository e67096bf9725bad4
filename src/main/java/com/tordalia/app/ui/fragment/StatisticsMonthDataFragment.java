/*
 * Shows one month's statistics for the current car: totals, averages, harsh-driving counts, two
 * bars comparing the car with similar cars, and a per-day mileage chart drawn by a local HTML page
 * in a WebView. onCreateView binds the views and registers this fragment as the page's JavaScript
 * interface, named highcharts. onActivityCreated sets the static currentMonth and posts the
 * fuel-statistics and chart requests. uiSuccess fills in the figures, and for chart replies it
 * stores dayList and reloads the page, whose getters read dayList and currentMonth.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.FuelConsumptionBean;
import com.tordalia.app.bean.FuelConsumptionBean.Detail;
import com.tordalia.app.bean.StatisticsChartBean;
import com.tordalia.app.bean.StatisticsChartBean.StatisticsChart;
import com.tordalia.app.bean.VehicleBehaviorDetailBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.ChartCircleProgress;
import com.tordalia.app.ui.widget.TextProgressBar;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class StatisticsMonthDataFragment extends BaseFragment {
	private ChartCircleProgress chartProgress;

	private TextView monthTitle;

	private TextProgressBar mileageBar;

	private TextProgressBar fuelBar;

	private TextView monthFuel;

	private TextView monthFuelCost;

	private TextView monthMile;

	private TextView monthSpeed;

	private TextView monthFuelConsumption;

	private TextView sameStyleRateText;

	private TextView sameDisplRateText;

	private TextView rapidDecText;

	private TextView rapidAccText;

	private TextView brakeText;

	private TextView turnText;

	/**
	 * Static, so it is shared across instances. It is held in yyyy-MM form and read by both
	 * requests and by getMonth.
	 */
	static String currentMonth;

	private WebView chartWebView;

	private StatisticsChartBean chartBean;

	/**
	 * Replaced by each chart reply. It starts as an empty list in onCreateView, so the getters
	 * return "[]" until a reply arrives.
	 */
	private ArrayList<StatisticsChart> dayList;
	private LinearLayout leftButton;

	private LinearLayout rightButton;

	TextView monthText;

	SimpleDateFormat monthFormat;

	DateTimePicker progressDialog;

	private static String emptyValue = "--";
	/**
	 * Suffixes appended to a yyyy-MM-dd day so that a range covers it from its first second to its
	 * last.
	 */
	public static final String TIME_START_MIN = " 00:00:00";
	public static final String TIME_END_MIN = " 23:59:59";

	private String vehicleId = "";
	/**
	 * The full bar length in pixels, read in onActivityCreated. A bar for a rate r is drawn r
	 * times this long.
	 */
	private int chartWidth = 0;

	public static StatisticsMonthDataFragment newInstance() {
		return new StatisticsMonthDataFragment();
	}

	/**
	 * Unlike fetchMonthChart, this request shows no progress HUD. When no current car is set,
	 * vehicleId keeps the value from the previous call.
	 */
	final void fetchFuelStatistics() {
		if (MyApplication.getCurrentCar() != null) {
			vehicleId = MyApplication.getCurrentCar().objId;
		}
		if (!TextUtils.isEmpty(vehicleId)) {
			netPost("fuelStatistics", PackagePostData.getVehicleFuelAna(vehicleId, currentMonth), FuelConsumptionBean.class);
		}
	}

	final void fetchMonthChart() {
		if (MyApplication.getCurrentCar() != null) {
			vehicleId = MyApplication.getCurrentCar().objId;
		}
		if (!TextUtils.isEmpty(vehicleId)) {
			showProgressHUD("", "getStatisticChart");
			netPost("getStatisticChart", PackagePostData.getMonthStatistics(vehicleId, currentMonth), StatisticsChartBean.class);
		}
	}

	/**
	 * Does nothing when the reply has no dayList, which leaves the previous list and chart in
	 * place. Otherwise the chart page is reloaded with the new list in place for the getters.
	 */
	private void applyChartData() {
		if (chartBean != null && chartBean.detail.dayList != null) {
			dayList = chartBean.detail.dayList;
			chartWebView.loadUrl("file:///android_asset/html/dayDataChart.html");
		}

	}

	/**
	 * Converts density-independent pixels to pixels for this screen; for example, 10 dp on a
	 * screen of density 2.0 gives 20.
	 */
	public float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getActivity().getResources().getDisplayMetrics());
	}

	/**
	 * Callable from the page's JavaScript as highcharts.getChartValue1(). It returns one mileage
	 * for each entry of dayList, in list order, as a JSON array string.
	 */
	@JavascriptInterface
	public String getChartValue1() {
		JSONArray jArray = new JSONArray();
		for (int i = 0; i < dayList.size(); i++) {
			StatisticsChart statisticsChart = dayList.get(i);
			jArray.put(statisticsChart.getDayMile());
		}
		return jArray.toString();
	}

	@JavascriptInterface
	public String getDateList() {
		// Reduces each yyyy-MM-dd day to its two-digit day of the month, so a day ending in -05
		// gives "05". An entry that fails to parse is skipped, so this array can be shorter than
		// the one getChartValue1 returns.
		JSONArray jArray = new JSONArray();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sFormat = new SimpleDateFormat("dd");
		for (int i = 0; i < dayList.size(); i++) {
			try {
				StatisticsChart statisticsChart = dayList.get(i);
				Date tempDate = format1.parse(statisticsChart.day);
				String date = sFormat.format(tempDate);
				jArray.put(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return jArray.toString();
	}

	@JavascriptInterface
	public String getMonth() {
		String month = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		try {
			Date tempDate = format.parse(currentMonth);
			// Date.getMonth counts from 0, hence the +1: a currentMonth ending in -03 gives 2 + 1
			// = 3, followed by the highcharts_month string. If parsing fails, null is returned.
			month = tempDate.getMonth() + 1 + getActivity().getString(R.string.highcharts_month);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return month;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These calls rely on the views bound in onCreateView, which Android runs before
		// onActivityCreated.
		monthTitle.setOnClickListener(new ChartClickListener(this));
		mileageBar.setText("");
		fuelBar.setText("");
		monthFormat = new SimpleDateFormat("yyyy-MM");
		progressDialog = new DateTimePicker(getActivity(), 1);
		// currentMonth has to be set here, before the two requests below, because both of them
		// read it.
		currentMonth = DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
		// getDimension already returns pixels scaled by the display density.
		chartWidth = (int) getResources().getDimension(R.dimen.sum_long_bar_width);
		monthText.setText(currentMonth);
		Calendar future = Calendar.getInstance();

		// The previous and next listeners share the same Calendar instance, future, so a change
		// made through one of them is seen by the other.
		leftButton.setOnClickListener(new PreviousMonthClickListener(this, future));
		monthText.setOnClickListener(new MonthQueryClickListener(this));
		rightButton.setOnClickListener(new MonthNextClickListener(this, future));

		fetchFuelStatistics();
		fetchMonthChart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_month_data_fragment, container, false);
		chartProgress = (ChartCircleProgress) view.findViewById(R.id.chart_car_verview_used_time);
		chartProgress.setProgress(100);
		monthTitle = (TextView) view.findViewById(R.id.statistics_month_chart_title);
		leftButton = (LinearLayout) view.findViewById(R.id.btn_left);
		monthText = (TextView) view.findViewById(R.id.statistics_day_text);
		rightButton = (LinearLayout) view.findViewById(R.id.btn_right);

		monthFuel = (TextView) view.findViewById(R.id.statistics_month_fuel_val);
		monthFuelCost = (TextView) view.findViewById(R.id.statistics_month_ave_cost_summary_val);
		monthMile = (TextView) view.findViewById(R.id.statistics_month_long_val);
		monthSpeed = (TextView) view.findViewById(R.id.statistics_month_ave_speed_val);
		monthFuelConsumption = (TextView) view.findViewById(R.id.statistics_month_fuel_text);
		sameStyleRateText = (TextView) view.findViewById(R.id.tv_beat_sametypecars);
		sameDisplRateText = (TextView) view.findViewById(R.id.tv_beat_sametypecars_fuel);

		chartWebView = (WebView) view.findViewById(R.id.statisticsWebview);

		// JavaScript must be enabled for the page to run and to reach the interface registered
		// below under the name highcharts.
		chartWebView.getSettings().setJavaScriptEnabled(true);
		chartWebView.getSettings().setUseWideViewPort(true);
		chartWebView.getSettings().setLoadWithOverviewMode(true);
		chartWebView.setVerticalScrollBarEnabled(false);
		chartWebView.setWebChromeClient(new MonthWebChromeClient(this));
		chartWebView.addJavascriptInterface(this, "highcharts");

		// dayList must be non-null before the page loads, because the getters iterate over it.
		dayList = new ArrayList<StatisticsChart>();
		chartWebView.loadUrl("file:///android_asset/html/dayDataChart.html");
		mileageBar = (TextProgressBar) view.findViewById(R.id.bar_beat_sametypecars);
		fuelBar = (TextProgressBar) view.findViewById(R.id.bar_beat_sametypecars_fuel);
		rapidDecText = (TextView) view.findViewById(R.id.tv_day_rapidDec);
		rapidAccText = (TextView) view.findViewById(R.id.tv_day_rapidAcc);
		brakeText = (TextView) view.findViewById(R.id.tv_day_brake);
		turnText = (TextView) view.findViewById(R.id.tv_day_turn);
		return view;
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("fuelStatistics".equals(netMessage.threadName)) {
			FuelConsumptionBean bean = (FuelConsumptionBean) netMessage.responsebean;

			Detail detail = bean.detail;

			// With length at 100, each bar's width is (rate * 100 / 100) * chartWidth, which is
			// simply rate * chartWidth: a rate of 0.35 with a chartWidth of 300 gives 105 px.
			int length = 100;

			String comprehensiveFuelConsumption = detail.comprehensiveFuelConsumption;
			String sameVehicleFuelConsumption = detail.sameVehicleFuelConsumption;
			String monthFuelConsumption = detail.monthFuelConsumption;
			String defeatSameStyleRate = detail.defeatSameStyleRate;// 里程
			String defeatSameDisplRate = detail.defeatSameDisplRate;// 燃油
			String monthMile = detail.monthMile;
			String monthSpeed = detail.monthSpeed;
			String monthFuelCost = detail.monthFuelCost;
			String monthFuel = detail.monthFuel;
			String monthDuration = detail.monthDuration;
			String fuelPrice = detail.fuelPrice;
			float mileProg = 0;
			float fuelProg = 0;
			int iMile = 0, iFuel = 0;

			float fMaxProg = 0;
			// A rate that cannot be parsed sets its flag to -1 and leaves its progress at 0. That
			// flag later selects a full-length bar and "--" in the text.
			try {
				mileProg = Float.parseFloat(defeatSameStyleRate);
				iMile = 0;
			} catch (Exception e) {
				iMile = -1;
			}

			try {
				fuelProg = Float.parseFloat(defeatSameDisplRate);
				iFuel = 0;
			} catch (Exception e) {
				iFuel = -1;
			}

			// fMaxProg is 100 times the larger of the two rates. It is 0 only when both rates are
			// 0 or failed to parse.
			if (mileProg > fuelProg) {
				fMaxProg = 100 * mileProg;
			} else {
				fMaxProg = 100 * fuelProg;
			}

			// A rate that failed to parse, or a rate of exactly 0, draws its bar at the full
			// chartWidth.
			if (iMile < 0) {
				LayoutParams param = mileageBar.getLayoutParams();
				param.width = chartWidth;
				mileageBar.setLayoutParams(param);
			} else {
				LayoutParams param = mileageBar.getLayoutParams();
				if (mileProg == 0) {
					param.width = chartWidth;
				} else {
					param.width = (int) (((mileProg * 100) / length) * chartWidth);
				}
				mileageBar.setLayoutParams(param);
			}

			if (iFuel < 0) {
				LayoutParams param = fuelBar.getLayoutParams();
				param.width = chartWidth;
				fuelBar.setLayoutParams(param);
			} else {
				LayoutParams param = fuelBar.getLayoutParams();
				if (fuelProg == 0) {
					param.width = chartWidth;
				} else {
					param.width = (int) (((fuelProg * 100) / length) * chartWidth);
				}
				fuelBar.setLayoutParams(param);
			}
			// When both rates are 0, both bars are set to full width directly on their layout
			// params and their texts are cleared. The invalidate calls that follow redraw both
			// bars.
			if (fMaxProg == 0) {
				mileageBar.getLayoutParams().width = chartWidth;
				fuelBar.getLayoutParams().width = chartWidth;

				mileageBar.setText("");
				fuelBar.setText("");
			}
			fuelBar.invalidate();
			mileageBar.invalidate();

			// 有小数点
			String value = StringUtils2.isEmpty(monthFuelConsumption) ? emptyValue : "" + Float.parseFloat(monthFuelConsumption);
			// value is "--" when the consumption is empty; otherwise it is the parsed float's
			// string, so "08.50" becomes "8.5". The text size shrinks as value grows longer: "--"
			// gets the big size, "8.5" size2, "12.75" size3 and "123.45" size4.
			if (!TextUtils.isEmpty(value)) {
				if (value.length() <= 2) {
					this.monthFuelConsumption.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_big_size));
				} else if (value.length() >= 3 && value.length() <= 4) {
					this.monthFuelConsumption.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size2));
				} else if (value.length() == 5) {
					this.monthFuelConsumption.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size3));
				} else if (value.length() > 5) {
					this.monthFuelConsumption.setTextSize(0, getResources().getDimension(R.dimen.mileage_text_size4));
				}

			}
			this.monthFuelConsumption.setText(value);
			// Uses the rates parsed above, showing "--" for one that failed; 0.35 displays as
			// "35%".
			Spanned spanned = Html.fromHtml(String.format(getString(R.string.month_beat_carMile),
					iMile < 0 ? emptyValue : new StringBuilder().append((int) (100 * mileProg)).append("%").toString()));
			sameStyleRateText.setText(spanned);
			Spanned spanned2 = Html.fromHtml(String.format(getString(R.string.month_beat_fuel_consume),
					iFuel < 0 ? emptyValue : new StringBuilder().append((int) (100 * fuelProg)).append("%").toString()));
			sameDisplRateText.setText(spanned2);
			// Only an empty string is replaced by "--"; any other value is shown as received.
			this.monthSpeed.setText("".equals(monthSpeed) ? emptyValue : monthSpeed);
			this.monthMile.setText("".equals(monthMile) ? emptyValue : monthMile);
			this.monthFuel.setText("".equals(monthFuel) ? emptyValue : monthFuel);
			this.monthFuelCost.setText("".equals(monthFuelCost) ? emptyValue : monthFuelCost);
			// The harsh-driving counts come from the fuel-statistics reply and are shown as
			// received.
			rapidDecText.setText(detail.rapidDecNum);
			rapidAccText.setText(detail.rapidAccNum);
			brakeText.setText(detail.brakeNum);
			turnText.setText(detail.turnNum);
		} else if ("getStatisticChart".equals(netMessage.threadName)) {
			// Replaced by each chart reply. applyChartData then refreshes dayList from it and
			// reloads the chart page.
			chartBean = null;
			chartBean = (StatisticsChartBean) netMessage.responsebean;
			applyChartData();
		} else if ("vehicleBehaviorDetail".equals(netMessage.threadName)) {
			VehicleBehaviorDetailBean responsebean = (VehicleBehaviorDetailBean) netMessage.responsebean;
		}
	}
}
