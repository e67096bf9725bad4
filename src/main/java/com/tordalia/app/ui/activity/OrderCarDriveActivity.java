/*
 * Contact and date form for a store passed in the "info" extra. The date text is filled through
 * showDateTimePicker, which opens a date dialog followed by a time dialog. validateAndSubmit
 * checks the fields in order and only then opens a confirm dialog, whose listener carries on. On
 * success the form goes back to the stored contact details with an empty date.
 */
package com.tordalia.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.util.Calendar;

public class OrderCarDriveActivity extends BaseActivtiy {

	StoreInfo store;

	Button submitButton;

	TextView dateView;

	EditText nameEdit;

	EditText phoneEdit;

	Calendar calendar;

	int pickedYear;
	
	int pickedMonth;
	
	int pickedDay;

	String productId;

	/**
	 * Checks stop at the first failure with a toast, in this order: name, phone, phone length,
	 * empty date, then a date not later than today.
	 */
	final void validateAndSubmit() {
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.tip_no_contact), Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.tip_no_contact_tele), Toast.LENGTH_SHORT).show();
			return;
		} else if (phoneEdit.getText().toString().length() != 11) {
			Toast.makeText(this, R.string.valid_tip_input_phone_format_error, Toast.LENGTH_SHORT).show();
			return;
		}

		String bookDate = dateView.getText().toString();

		if (TextUtils.isEmpty(bookDate)) {
			Toast.makeText(this, getString(R.string.tip_no_service_time), Toast.LENGTH_SHORT).show();
			return;
		} else if (!DateUtils.isLaterByUnit(bookDate, DateUtils.getTodayString(), 0)) {
			Toast.makeText(this, getString(R.string.tip_time_not_available), Toast.LENGTH_SHORT).show();
			return;
		}

		// Nothing is sent here; any request depends on the confirm listener.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(R.string.store_busyness_confirm_title);
		dialog.setMessage(getString(R.string.store_busyness_confirm_message));
		dialog.setConfirmListener(new OrderCarDriveConfirmListener(this, dialog));
		dialog.show();

	}

	final void showDateTimePicker() {

		// The pickers open on tomorrow at the current time; Calendar.add carries over, so on the
		// last day of a month the date dialog opens on the first of the next month.
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		// Created first so the date listener can receive it; false sets a 12-hour display.
		final TimePickerDialog timeDialog = new TimePickerDialog(this, new OrderCarDriveTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false);

		DatePickerDialog datePicker = new DatePickerDialog(this, new OrderCarDriveDateSetListener(this, timeDialog), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

		datePicker.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_car_drive);

		// Requires the "info" extra; without it store.storeName below fails.
		store = (StoreInfo) getIntent().getParcelableExtra("info");
		productId = getIntent().getStringExtra("productId");

		setTitles(R.string.order_car_drive);
		mActionBar.hideCarButton();
		setRightBtn(R.string.contact_us, new OrderCarDriveContactListener(this));

		TextView nameText = (TextView) findViewById(R.id.textView_name);
		nameText.setText(store.storeName);

		nameEdit = (EditText) findViewById(R.id.contactNameEdit);
		phoneEdit = (EditText) findViewById(R.id.contactPhoneEdit);

		// Prefilled from the stored user record.
		nameEdit.setText(MyApplication.getCarInfoStore().contactName);
		phoneEdit.setText(MyApplication.getCarInfoStore().mobile);

		dateView = (TextView) findViewById(R.id.dateText);
		dateView.setOnClickListener(new OrderCarDriveBookListener(this));
		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton
				.setOnClickListener(new OrderCarDriveRefreshListener(this));

	}

	@Override
	public void uiError(OFNetMessage message) {
		Toast.makeText(this, message.rjson.resultNote, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiSuccess(OFNetMessage message) {

		nameEdit.setText(MyApplication.getCarInfoStore().contactName);
		phoneEdit.setText(MyApplication.getCarInfoStore().mobile);
		// Cleared so the empty-date check blocks another submission until a new date is picked.
		dateView.setText("");

		Toast.makeText(this, getString(R.string.tip_reservation_succeeded), Toast.LENGTH_SHORT).show();
	}

}
