/*
 * Shows a live dashboard of one vehicle's condition, with four rotating needle images and six text
 * readouts refreshed by polling. onCreate binds the views and creates a daemon Timer. onResume
 * blanks the readouts, drops the needles to rest and schedules a RealConditionRefreshTask every 15
 * seconds; onPause cancels that task. Responses arrive in uiSuccess, which fills the text fields,
 * clamps each raw value into its scale range and converts it to a needle angle for updateGauges.
 * Each needle keeps its last angle in its view tag, so the next animation starts where the
 * previous one ended.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehicleDynamicInfoBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class RealConditionAcitivity extends BaseActivtiy {

	ImageView	speedGauge;
	ImageView	voltageGauge;
	ImageView	rotateGauge;// 发动机转速
	ImageView	coolGauge;

	TextView	distanceText;
	TextView	instantFuelText;
	TextView	totalFuelText;
	TextView	voltageText;
	TextView	rpmText;
	TextView	coolTempText;
	/**
	 * Created once in onCreate as a daemon timer and reused across resumes; only its task is
	 * replaced.
	 */
	Timer				timer;					// 定时器
	/**
	 * The current polling task. A cancelled TimerTask cannot be scheduled again, so startPolling
	 * makes a new one each time.
	 */
	TimerTask			pollTask;				// holds a reference to the polling timertask
	CarInfo		carInfo;

	private void startPolling() {
		// Cancels the previous task before scheduling, so repeated resumes do not leave two tasks
		// polling. The timer is set in onCreate, which runs before onResume.
		if (timer != null && pollTask != null) {
			pollTask.cancel();
		}

		pollTask = new RealConditionRefreshTask(this);
		// First run is immediate, then every 15000 ms.
		timer.schedule(pollTask, 0, 15000);
	}

	/**
	 * Animates gauge from oldDegree to degree around a pivot given as fractions of the view's own
	 * size; for example, 0.5 and 1.0 is the bottom centre. setFillAfter keeps the needle at degree
	 * after the animation ends, and the tag records degree as the start point for the next call.
	 * refresh adds a one-second duration.
	 */
	private void rotateGauge(ImageView gauge, boolean refresh, float oldDegree, float degree, float lastX, float lastY) {
		RotateAnimation rotate = new RotateAnimation(oldDegree, degree, Animation.RELATIVE_TO_SELF, lastX, Animation.RELATIVE_TO_SELF, lastY);
		rotate.setFillAfter(true);
		if (refresh) {
			rotate.setDuration(1000);
		}
		gauge.startAnimation(rotate);
		gauge.setTag(degree);
	}

	private void updateGauges(boolean refresh, float degreeSpeed, float degreeVoltage, float degreeRoate, float degreeCool) {

		{
			Logger.debug(TAG, "degreeSpeed=" + degreeSpeed + "  degreeVoltage=" + degreeVoltage + "  degreeRoate=" + degreeRoate + "  degreeCool=" + degreeCool);
		}

		// An untagged needle, on its first update, starts from its scale minimum. The tag holds
		// the boxed Float written by rotateGauge, and the cast unboxes it.
		float oldDegreeSpeed = (float)(speedGauge.getTag() == null ? -90f : speedGauge.getTag()); // 开始位置
		rotateGauge(speedGauge, true, oldDegreeSpeed, degreeSpeed, 0.5f, 1.0f);

		float oldDegreeVoltage = (float)(voltageGauge.getTag() == null ? -70f : voltageGauge.getTag()); // 开始位置
		rotateGauge(voltageGauge, true, oldDegreeVoltage, degreeVoltage, 0.5f, 0.8f);

		float oldDegreeRotate = (float)(rotateGauge.getTag() == null ? -125f : rotateGauge.getTag()); // 开始位置
		rotateGauge(rotateGauge, true, oldDegreeRotate, degreeRoate, 0.5f, 0.8f);

		float oldDegreeCool = (float)(coolGauge.getTag() == null ? -70f : coolGauge.getTag()); // 开始位置
		rotateGauge(coolGauge, true, oldDegreeCool, degreeCool, 0.5f, 0.8f);
	}

	// 请求动力参数信息
	final void requestDynamicInfo() {
		// No request is sent when no current car is set, so the display stays as it was.
		if (carInfo != null) {
			netPost("vehicleDynamicInfo", PackagePostData.vehicleDynamicInfo(carInfo.objId), VehicleDynamicInfoBean.class);
		}

	}

	private void resetDisplay() {
		// These angles are the minimum of each scale, the same rest positions used on error and
		// failure.
		updateGauges(true, -90f, -70f, -125f, -70f);
		distanceText.setText("--");
		instantFuelText.setText("--");
		totalFuelText.setText("--");
		voltageText.setText("--");
		rpmText.setText("--");
		coolTempText.setText("--");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realcondition);
		setRightMenu();
		mActionBar.refreshCarList();
		carInfo = MyApplication.getCurrentCar();
		setTitles(R.string.realCondition);
		setRightBtn(R.string.condition_detail, new RealConditionDetailClickListener(this));

		timer = new Timer(true);

		distanceText = (TextView)findViewById(R.id.tripdistance);
		instantFuelText = (TextView)findViewById(R.id.economyrealtime);
		totalFuelText = (TextView)findViewById(R.id.economyyCumulativeConsumption);
		speedGauge = (ImageView)findViewById(R.id.speedgauge);

		voltageGauge = (ImageView)findViewById(R.id.voltagegauge);
		rotateGauge = (ImageView)findViewById(R.id.dtjsgauge);
		coolGauge = (ImageView)findViewById(R.id.dtwdgauge);

		voltageText = (TextView)findViewById(R.id.dtvoltage);
		rpmText = (TextView)findViewById(R.id.dtjs);
		coolTempText = (TextView)findViewById(R.id.dtwd);

	}

	@Override
	protected void onPause() {

		super.onPause();
		if (timer != null && pollTask != null) {
			pollTask.cancel();
		}

	}

	@Override
	protected void onResume() {

		super.onResume();
		resetDisplay();
		startPolling();
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		// Only the needles return to rest; the text readouts keep their previous values.
		updateGauges(true, -90f, -70f, -125f, -70f);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.errors, Toast.LENGTH_SHORT).show();
		updateGauges(true, -90f, -70f, -125f, -70f);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		VehicleDynamicInfoBean result = (VehicleDynamicInfoBean)netMessage.responsebean;

		// 行程里程
		distanceText.setText(TextUtils.isEmpty(result.detail.distanceTotal) ? "--" : result.detail.distanceTotal);
		instantFuelText.setText(TextUtils.isEmpty(result.detail.instantFuelConsumption) ? "--" : result.detail.instantFuelConsumption);

		totalFuelText.setText(TextUtils.isEmpty(result.detail.totalFuelConsumption) ? "--" : result.detail.totalFuelConsumption);
		// 蓄电瓶电压
		voltageText.setText(TextUtils.isEmpty(result.detail.storageBatteryVoltage) ? "--" : result.detail.storageBatteryVoltage);
		// 发动机转速
		try {
			// A null or non-numeric value, including the "--" placeholder, throws
			// NumberFormatException and shows "--". The value is in thousands of rpm, so "2.5" is
			// shown as 2500rpm.
			float rotateSpeedValue = Float.parseFloat(result.detail.rotateSpeed == null ? "" : result.detail.rotateSpeed);
			rpmText.setText((int)(rotateSpeedValue * 1000) + "rpm");// 发动机转速,rpm
		} catch (NumberFormatException e) {
			rpmText.setText("--");
		}

		// 车辆冷却液温度
		coolTempText.setText(TextUtils.isEmpty(result.detail.coolLiquidTemp) ? "--" : result.detail.coolLiquidTemp);

		// 1 处理车速240km/h量程，-90到+90度，转换0到180度，
		int speedDegree = result.detail.speed;
		if (speedDegree < 0) {
			speedDegree = 0;
		} else if (speedDegree > 240) {
			speedDegree = 240;
		}
		// speedDegree * 180 / 240 is integer arithmetic and truncates. For example, 120 km/h gives
		// 90, so -90 + 90 = 0 degrees; 100 km/h gives 75, so the angle is -15 degrees.
		float degreeSpeed = (float)(-90f + speedDegree * 180 / 240);

		// 2 处理电压量程（11-15)(-70-70 度）

		float batteryValue = 11.0f;

		try {
			String voltage = result.detail.storageBatteryVoltage;
			// A "--" placeholder or a missing field maps to the scale minimum.
			if (voltage == null || voltage.equals("--")) {
				voltage = "11";
			}
			// Strips a V suffix, so "12.6V" parses as 12.6. A parse failure leaves the default of
			// 11, the scale minimum.
			batteryValue = Float.parseFloat(voltage.replace("V", ""));
		} catch (NumberFormatException e) {
			// 电池电压
			e.printStackTrace();
		}

		// 电池电压值范围： 11--15
		if (batteryValue < 11) {
			batteryValue = 11;
		} else if (batteryValue > 15) {
			batteryValue = 15;
		}

		// Maps 11..15 V onto -70..70 degrees, at 35 degrees per volt: 13 V gives 2 * 140 / 4 - 70
		// = 0.
		float degreeVoltage = (float)((batteryValue - 11f) * 140f / 4.0) + -70.0f;

		// 3 处理发动机转角（量程（0 - 10000））；
		float rotateSpeedApp = 0.0f;
		try {
			String rotateSpeed = result.detail.rotateSpeed;
			if (rotateSpeed == null || rotateSpeed.equals("--")) {
				rotateSpeed = "0";
			}
			// A parse failure leaves 0, the scale minimum.
			rotateSpeedApp = Float.parseFloat(rotateSpeed) * 1000; // rotateSpeed 单位转化为/分钟

		} catch (NumberFormatException e) {
			// 发动机转速
			e.printStackTrace();
		}

		// 发动机转速值范围： 0--10000
		if (rotateSpeedApp < 0) {
			rotateSpeedApp = 0;
		} else if (rotateSpeedApp > 10000) {
			rotateSpeedApp = 10000;
		}

		// 250/10000 计算公式 value * 250/10000.0f + -125.0 ----->
		float degreeRotate = (float)(250.0 * rotateSpeedApp / 10000.0) + -125.0f;

		// 4 处理冷却液温度 （量程（ -40 °C- 110 °C）) 公式(value - (-40)） x 140 /150 + -70
		float coolValue = -40.0f;

		try {
			String coolTemp = result.detail.coolLiquidTemp;
			if (coolTemp == null || coolTemp.equals("--")) {
				coolTemp = "-40";
			}

			// 摄氏度符号单位转化
			coolValue = Float.parseFloat(coolTemp.replaceAll("([\\d\\.]+)(.*)", "$1"));

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// 车辆冷却液温度值范围： -40 °C- 110 °C
		if (coolValue < -40) {
			coolValue = -40;
		} else if (coolValue > 110) {
			coolValue = 110;
		}

		// (value - (-40)） x 140 /150 + -70
		float degreeCool = (float)((coolValue + 40) * 140f / 150f + -70.0f);

		updateGauges(true, degreeSpeed, degreeVoltage, degreeRotate, degreeCool);
	}

}
