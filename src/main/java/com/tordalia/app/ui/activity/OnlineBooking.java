/*
 * Booking form for the current car, with its plate number, an auth choice, a date and time, and
 * one of three booking types, sent as an "onlineBooking" request. When the car already has an auth
 * name the auth row is fixed; otherwise tapping the row opens a CityStoreDialog, whose callback
 * fills in the choice. When the car is changed from the action bar, onCarSelected sets up the
 * plate and the auth row again. Without a current car, onCreate only shows a toast and leaves the
 * form views null.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityStoreDialog;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.umeng.a.MobclickAgent;

public class OnlineBooking extends BaseActivtiy implements OnClickListener, CarSelectListener {

	private CityStoreDialog authDialog;

	/**
	 * Empty or null means nothing has been chosen, and submitBooking then refuses to send.
	 */
	String authId;

	private TextView plateNumberView;

	TextView authNameView;

	private View authRowView;
	private View submitRowView;

	private ImageView authArrowView;

	private DateTimePicker pickerHelper;

	TextView timeView;

	private Button submitButton;

	private ImageButton typeThreeButton;

	private ImageButton typeTwoButton;

	private ImageButton typeOneButton;

	private TextView typeThreeText;

	private TextView typeTwoText;

	private TextView typeOneText;

	/**
	 * Code sent with the request; "2" matches typeTwoButton being preselected in onCreate.
	 */
	private String bookingType = "2";

	/**
	 * Label text of the selected type, passed as the last argument of netPost.
	 */
	private String type;

	private void submitBooking() {

		if (TextUtils.isEmpty(authId)) {
			Toast.makeText(this, R.string.no_selection, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressHUD("", "onlineBooking");
		netPost("onlineBooking", PackagePostData.onlineBooking(MyApplication.getCarInfoStore().userId, authId,
				MyApplication.getCurrentCar().objId, bookingType, timeView.getText().toString()), null, type);
	}

	/**
	 * b3 is the button to select and b1, b2 are the two to clear; text supplies the label stored
	 * in type.
	 */
	private void selectType(ImageButton b1, ImageButton b2, ImageButton b3, TextView text, String type) {
		b1.setSelected(false);
		b2.setSelected(false);
		this.type = text.getText().toString();
		bookingType = type;
		b3.setSelected(true);
	}

	@Override
	public void onCarSelected(CarInfo car) {
		plateNumberView.setText(car.lpno);

		// A car without an auth name reopens the row for picking and clears any earlier authId; a
		// car with one locks the row to it.
		if (TextUtils.isEmpty(car.authName)) {
			authId = "";
			authNameView.setText(R.string.no_selection);

			authRowView.setOnClickListener(this);
			authArrowView.setVisibility(View.VISIBLE);

		} else {
			authId = car.authId;
			authNameView.setText(car.authName);

			authRowView.setOnClickListener(null);
			authArrowView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// The type buttons are matched by id here; the identity checks below handle the other
		// views, and no type button matches them.
		switch (v.getId()) {
		case R.id.btnType1:
			selectType(typeTwoButton, typeThreeButton, typeOneButton, typeOneText, "1");
			break;
		case R.id.btnType2:
			selectType(typeThreeButton, typeOneButton, typeTwoButton, typeTwoText, "2");
			break;
		case R.id.btnType3:
			selectType(typeOneButton, typeTwoButton, typeThreeButton, typeThreeText, "3");
			break;

		}

		if (submitRowView == v) {
			pickerHelper.showDialog(new OnlineBookingCallback(this));
		} else if (submitButton == v) {

			// The chosen time must be later, to the minute, than now formatted as "yyyy-MM-dd
			// HH:mm"; otherwise a toast is shown and no request is sent.
			boolean isLaterThanNone = DateUtils.isLaterByMinute(timeView.getText().toString(), DateUtils.formatNow("yyyy-MM-dd HH:mm"));
			if (isLaterThanNone) {
				submitBooking();
			} else {
				Toast.makeText(this, R.string.booking_time_passed, Toast.LENGTH_SHORT).show();
			}

		} else if (authRowView == v) {
			// The dialog is built on the first tap and reused afterwards.
			if (authDialog == null) {
				authDialog = new CityStoreDialog(this, "");

				authDialog.setListener(new OnlineBookingSelectCallback(this));
			}
			authDialog.show();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_online_booking);
		setTitles(R.string.online_booking);
		// Registered before the car check, so car changes are received even when the form was not
		// set up.
		mActionBar.setCarSelectListener((CarSelectListener) this);
		if (MyApplication.getCurrentCar() != null) {
			plateNumberView = (TextView) findViewById(R.id.plateNumberView);
			plateNumberView.setText(MyApplication.getCurrentCar().lpno);

			authNameView = (TextView) findViewById(R.id.authNameView);
			authRowView = findViewById(R.id.authRowView);
			authArrowView = (ImageView) findViewById(R.id.authArrowView);
			if (TextUtils.isEmpty(MyApplication.getCurrentCar().authName)) {
				authNameView.setText(R.string.no_selection);
				authRowView.setOnClickListener(this);

			} else {
				authId = MyApplication.getCurrentCar().authId;
				authNameView.setText(MyApplication.getCurrentCar().authName);

				authArrowView.setVisibility(View.GONE);
			}

			timeView = (TextView) findViewById(R.id.timeView);
			
			// Default time: the date two days ahead, two spaces, then the current hour and minute.
			timeView.setText(new StringBuilder().append(DateUtils.getDateAfterDays(2)).append("  ")
					.append(DateUtils.formatNow("HH:mm")).toString());
			submitRowView = findViewById(R.id.timeRowView);
			submitRowView.setOnClickListener(this);

			typeThreeButton = (ImageButton) findViewById(R.id.btnType3);
			typeTwoButton = (ImageButton) findViewById(R.id.btnType2);
			typeTwoButton.setSelected(true);
			typeOneButton = (ImageButton) findViewById(R.id.btnType1);

			typeThreeButton.setOnClickListener(this);
			typeTwoButton.setOnClickListener(this);
			typeOneButton.setOnClickListener(this);

			// typeThreeText reads textView1 and typeOneText reads textView3, so each label pairs
			// with its button through these ids.
			typeThreeText = (TextView) findViewById(R.id.textView1);
			typeTwoText = (TextView) findViewById(R.id.textView2);
			typeOneText = (TextView) findViewById(R.id.textView3);

			type = typeTwoText.getText().toString();
			submitButton = (Button) findViewById(R.id.btnSubmit);
			submitButton.setOnClickListener(this);
			pickerHelper = new DateTimePicker(this, 3);
		} else {
			Toast.makeText(this, R.string.no_car_bind, Toast.LENGTH_SHORT).show();
		}
	}

	public void onclickHistory(View v) {
		startActivity(new Intent(this, OnlineBookingHisListActivity.class));
	}

	@Override
	public void uiError(OFNetMessage message) {
		// Only booking errors are shown, using the result note of rjson.
		if ("onlineBooking".equals(message.threadName)) {
			Toast.makeText(this, message.rjson.resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(OFNetMessage message) {
		Toast.makeText(this, message.errors, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		if ("onlineBooking".equals(message.threadName)) {
			// Reports an analytics event through MobclickAgent, with message.object as its value,
			// before the success toast.
			MobclickAgent.onEvent(getBaseContext(), "eventid_onlineorder", String.valueOf(message.object));
			Toast.makeText(this, R.string.utl_success, Toast.LENGTH_SHORT).show();
		}
	}

}
