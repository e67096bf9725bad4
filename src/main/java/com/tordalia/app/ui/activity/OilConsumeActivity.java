/*
 * Shows monthly fuel-consumption statistics for the current car. initViews reads the car id, sizes
 * the bars, sets the current month and requests that month's statistics; nothing is bound or
 * requested when there is no current car. bindListeners attaches the month-stepping, date, detail
 * and chart listeners, and one Calendar is shared by the previous-month and next-month listeners.
 * uiSuccess fills the text fields and scales the two rate bars, and getTipText later builds a
 * summary sentence from the text already shown.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.FuelConsumptionBean;
import com.tordalia.app.bean.FuelConsumptionBean.Detail;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.TextProgressBar;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 百公里油耗分析界面
 * 
 */
public class OilConsumeActivity extends BaseActivtiy {

	/**
	 * 综合
	 */
	private TextView comprehensiveText;
	/**
	 * 同级车型
	 */
	private TextView sameVehicleText;
	private TextView monthFuelText;
	/**
	 * 当前查询的月份
	 */
	static String currentMonth;
	/**
	 * 战胜同类车
	 */
	private TextView sameStyleRateText;
	private TextView sameDisplRateText;
	private TextView durationText;

	private TextView monthSpeedText;
	private TextView monthMileText;
	private TextView monthFuelUseText;
	private TextView monthCostText;
	private TextView fuelPriceText;

	private LinearLayout detailLayout;
	private ImageView arrowImage;

	private TextProgressBar sameStyleBar;
	private TextProgressBar fuelBar;
	private TextProgressBar sameDisplBar;
	private TextProgressBar costBar;

	/**
	 * 空值占位
	 */
	private static String emptyValue = "--";
	/**
	 * 当前月份
	 */
	TextView dateText;

	TextView rapidAccText;
	TextView rapidDecText;
	TextView brakeText;
	TextView turnText;
	private TextView rateHintView;
	/**
	 * 车辆ID
	 */
	private String vehicleId;
	/**
	 * Stays "0" until a response supplies currentMiles; it is used in the fuelFulled tip.
	 */
	private String currentMiles = "0";
	/**
	 * The bar width in pixels for a rate of 1.
	 */
	private int maxBarWidth = 0;
	SimpleDateFormat dateFormat;
	private LinearLayout contractLayout;
	private LinearLayout chartLayout;
	String existsContract;

	DateTimePicker datePicker;

	/**
	 * 初始化页面
	 */
	private void initViews() {
		setTitles(R.string.eleFence_oil_Statistics_Name);

		if (MyApplication.getCurrentCar() != null) {
			vehicleId = MyApplication.getCurrentCar().objId;

			// The full width is MyApplication.unreadCount minus 24dp converted to pixels.
			maxBarWidth = MyApplication.unreadCount - StringUtils.dipToPx(this, 24.0F);
			comprehensiveText = (TextView) findViewById(R.id.comprehensiveText);
			sameVehicleText = (TextView) findViewById(R.id.sameVehicleText);
			durationText = (TextView) findViewById(R.id.durationText);
			monthFuelText = (TextView) findViewById(R.id.monthFuelText);
			sameStyleRateText = (TextView) findViewById(R.id.sameStyleRateText);
			sameDisplRateText = (TextView) findViewById(R.id.sameDisplRateText);
			monthSpeedText = (TextView) findViewById(R.id.monthSpeedText);
			monthMileText = (TextView) findViewById(R.id.monthMileText);
			monthFuelUseText = (TextView) findViewById(R.id.monthFuelUseText);
			monthCostText = (TextView) findViewById(R.id.monthCostText);
			fuelPriceText = (TextView) findViewById(R.id.fuelPriceText);
			rateHintView = (TextView) findViewById(R.id.rateHintView);

			detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
			arrowImage = (ImageView) findViewById(R.id.arrowImage);
			sameStyleBar = (TextProgressBar) findViewById(R.id.sameStyleBar);
			fuelBar = (TextProgressBar) findViewById(R.id.fuelBar);
			sameDisplBar = (TextProgressBar) findViewById(R.id.sameDisplBar);
			costBar = (TextProgressBar) findViewById(R.id.costBar);

			sameStyleBar.setText("");
			fuelBar.setText("");
			sameDisplBar.setText("");
			costBar.setText("");

			currentMonth = DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
			datePicker = new DateTimePicker(this, 1);

			contractLayout = (LinearLayout) findViewById(R.id.contactLayout);
			dateText = (TextView) findViewById(R.id.dateText);
			chartLayout = (LinearLayout) findViewById(R.id.chartLayout);

			dateText.setText(currentMonth);

			loadStatistics();

			// fuelBar and costBar are given the same LayoutParams object, both set to the full
			// width.
			ViewGroup.LayoutParams layoutParams = fuelBar.getLayoutParams();
			layoutParams.width = maxBarWidth;
			fuelBar.setLayoutParams(layoutParams);
			costBar.setLayoutParams(layoutParams);

			rapidAccText = (TextView) findViewById(R.id.rapidAccText);
			rapidDecText = (TextView) findViewById(R.id.rapidDecText);
			brakeText = (TextView) findViewById(R.id.brakeText);
			turnText = (TextView) findViewById(R.id.turnText);
		}
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		// One Calendar is shared by the previous-month and next-month listeners, so both step from
		// the same date.
		final Calendar cal = Calendar.getInstance();
		detailLayout.setOnClickListener(new OilConsumeExportListener(this));
		setRightBtn(R.string.observe_chart, new OilConsumeStatisticsListener(this));
		contractLayout.setOnClickListener(new PreviousMonthClickListener(this, cal));
		dateText.setOnClickListener(new OilConsumeQueryListener(this));
		chartLayout.setOnClickListener(new NextMonthClickListener(this, cal));
	}

	/**
	 * 获取油耗提示文字
	 */
	final String getTipText() {
		// Values that fail to parse stay 0. A "--" month gives the fuelFulled tip; a month below
		// the comprehensive value gives the normal tip; otherwise the abnormal tip is used. For
		// example, comprehensive 8.5 and month 7.2 give the normal tip, and a "--" comprehensive
		// with month 7.2 gives the abnormal tip.
		String comprehensiveLevel = comprehensiveText.getText().toString();
		String month = monthFuelText.getText().toString();
		String monthCost = monthCostText.getText().toString();
		double comprehensive = 0;
		try {
			comprehensive = Double.parseDouble(comprehensiveLevel);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		double monthLevel = 0;
		try {
			monthLevel = Double.parseDouble(month);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (emptyValue.equals(month)) {
			return getString(R.string.fuelFulled, monthMileText.getText().toString(), currentMiles);
		} else if (monthLevel < comprehensive) {
			return getString(R.string.oilNormalTips, month);
		} else {
			return getString(R.string.oilAbnormalTips, month, monthCost);
		}
	}

	/**
	 * 加载油耗统计
	 */
	public void loadStatistics() {
		// Without a vehicle id, no request is sent and the screen keeps its current values.
		if (!TextUtils.isEmpty(vehicleId)) {
			showProgressHUD("", "fuelStatistics");
			netPost("fuelStatistics", PackagePostData.getVehicleFuelAna(vehicleId, currentMonth), FuelConsumptionBean.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_consume);
		mActionBar.showBackButton();
		existsContract = getIntent().getStringExtra("existsContract");
		dateFormat = new SimpleDateFormat("yyyy-MM");
		initViews();
		bindListeners();
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if ("fuelStatistics".equals(netMessage.threadName)) {
			FuelConsumptionBean response = (FuelConsumptionBean) netMessage.responsebean;
			Detail fuelConsumption = response.detail;
			String comprehensiveFuelConsumption = fuelConsumption.comprehensiveFuelConsumption;
			String sameVehicleFuelConsumption = fuelConsumption.sameVehicleFuelConsumption;
			String monthFuelConsumption = fuelConsumption.monthFuelConsumption;
			String defeatSameStyleRate = fuelConsumption.defeatSameStyleRate;
			String defeatSameDisplRate = fuelConsumption.defeatSameDisplRate;
			currentMiles = fuelConsumption.currentMiles;
			String monthMile = fuelConsumption.monthMile;
			String monthSpeed = fuelConsumption.monthSpeed;
			String monthFuelCost = fuelConsumption.monthFuelCost;
			String month_fuel = fuelConsumption.monthFuel;
			String month_duration = fuelConsumption.monthDuration;
			String fuelPrice = fuelConsumption.fuelPrice;

			int sameStyleWarn = 0;
			int sameDisplWarn = 0;

			// A rate that fails to parse sets its warn flag to -1 and leaves the rate at 0.
			float sameStyleRate = 0F;
			try {
				sameStyleRate = Float.parseFloat(defeatSameStyleRate);
			} catch (Exception e) {
				sameStyleWarn = -1;
			}

			float sameDisplRate = 0F;
			try {
				sameDisplRate = Float.parseFloat(defeatSameDisplRate);
			} catch (Exception e) {
				sameDisplWarn = -1;
			}

			// The width reduces to rate times maxBarWidth, so a rate of 0.35 with a 1000px maximum
			// gives 350px; negative or unparsable rates give 0.
			if (sameStyleWarn < 0 || sameStyleRate < 0) {
				ViewGroup.LayoutParams layoutParams = sameStyleBar.getLayoutParams();
				sameStyleBar.getLayoutParams().width = 0;
				sameStyleBar.setLayoutParams(layoutParams);
			} else {
				ViewGroup.LayoutParams layoutParams = sameStyleBar.getLayoutParams();
				if (sameStyleRate == 0) {
					layoutParams.width = 0;
				} else {
					layoutParams.width = (int) (sameStyleRate * 100 / 100 * maxBarWidth);
				}
				sameStyleBar.setLayoutParams(layoutParams);
			}

			if (sameDisplWarn < 0 || sameDisplRate < 0) {
				ViewGroup.LayoutParams layoutParams = sameDisplBar.getLayoutParams();
				sameDisplBar.getLayoutParams().width = 0;
				sameDisplBar.setLayoutParams(layoutParams);
			} else {
				ViewGroup.LayoutParams layoutParams = sameDisplBar.getLayoutParams();
				if (sameDisplRate == 0) {
					layoutParams.width = 0;
				} else {
					layoutParams.width = (int) (sameDisplRate * 100 / 100 * maxBarWidth);
				}
				sameDisplBar.setLayoutParams(layoutParams);
			}
			if (100f == 0) {
				sameStyleBar.getLayoutParams().width = maxBarWidth;
				sameDisplBar.getLayoutParams().width = maxBarWidth;
				sameStyleBar.setText("");
				sameDisplBar.setText("");
			}
			sameDisplBar.invalidate();
			sameStyleBar.invalidate();

			// An empty string shows as "--"; otherwise the value is shown as received.
			comprehensiveText.setText("".equals(comprehensiveFuelConsumption) ? emptyValue : comprehensiveFuelConsumption + "");
			sameVehicleText.setText("".equals(sameVehicleFuelConsumption) ? emptyValue : sameVehicleFuelConsumption + "");
			String fuelTip = "";
			// A non-empty value is parsed and printed as a float, so "7.50" shows as "7.5".
			if (StringUtils2.isEmpty(monthFuelConsumption)) {
				fuelTip = emptyValue;
			} else
				fuelTip = Float.parseFloat(monthFuelConsumption) + "";
			monthFuelText.setText(fuelTip);
			// A rate that could not be parsed is treated like a negative rate, as the bars above
			// do.
			if (sameStyleWarn < 0 || sameStyleRate < 0 || sameDisplWarn < 0 || sameDisplRate < 0) {
				rateHintView.setVisibility(View.VISIBLE);
			} else {
				rateHintView.setVisibility(View.GONE);
			}

			// The percentage is the rate times 100, truncated, so 0.356 shows as "35%"; an invalid
			// rate shows "0%" using the defeatSameStyleZero text.
			Spanned styleRate = (sameStyleWarn < 0 || sameStyleRate < 0) ? Html.fromHtml(String.format(getString(R.string.defeatSameStyleZero), "0%")) : Html.fromHtml(String.format(getString(R.string.defeatSameStyle),
					(int) (sameStyleRate * 100) + "%"));
			sameStyleRateText.setText(styleRate);
			Spanned displRate = (sameDisplWarn < 0 || sameDisplRate < 0) ? Html.fromHtml(String.format(getString(R.string.defeatSameStyle), "0%")) : Html.fromHtml(String.format(getString(R.string.defeatSameStyle),
					(int) (sameDisplRate * 100) + "%"));
			sameDisplRateText.setText(displRate);
			monthSpeedText.setText("".equals(monthSpeed) ? emptyValue : monthSpeed);
			monthMileText.setText("".equals(monthMile) ? emptyValue : monthMile);
			monthFuelUseText.setText("".equals(month_fuel) ? emptyValue : month_fuel);
			monthCostText.setText("".equals(monthFuelCost) ? emptyValue : monthFuelCost);
			// The fuel price is shown as received, without the "--" placeholder.
			fuelPriceText.setText(fuelPrice);

			// The counts of rapid acceleration, rapid deceleration, braking and turning are shown
			// as received.
			rapidAccText.setText(fuelConsumption.rapidAccNum);
			rapidDecText.setText(fuelConsumption.rapidDecNum);
			brakeText.setText(fuelConsumption.brakeNum);
			turnText.setText(fuelConsumption.turnNum);
		}
	}

}
