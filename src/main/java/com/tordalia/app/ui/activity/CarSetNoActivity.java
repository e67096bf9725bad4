/*
 * Screen for a vehicle that has no device bound yet: it shows the plate and current service
 * period, takes a device number typed or scanned, validates it on the server, then binds it. It
 * can also delete the vehicle. The vehicle and the caller's list adapter come from MyApplication's
 * temp store in onCreate. Each network call goes through netPost under a thread name, and
 * uiSuccess branches on that name. The bind path runs validateDevice, then the validation
 * response, then an optional confirm dialog, then bindDevice, then CarSetHasActivity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.GetCurrentServicePeriodBean;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.google.zxing.client.android.CaptureActivity;

import org.json.JSONException;

/**
 * 添加车辆绑定设备
 */
public class CarSetNoActivity extends BaseActivtiy implements OnClickListener {
	private TextView lpnoText, startDateText, servicePeriodText, endDateText;
	private EditText deviceNoEdit;
	private LinearLayout scanLayout;
	private Button validateButton;
	private SettingItem bindItem;
	/**
	 * Vehicle being edited, read in onCreate under VehicleAdapter.carInfoKey; when nothing was
	 * stored it is null and the plate text and service-period request are skipped.
	 */
	VehicleBean.Vehicle vehicle;
	/**
	 * Adapter of the list that opened this screen; when present it is updated after a delete or
	 * bind so the list reflects the change.
	 */
	private VehicleAdapter vehicleAdapter;

	@Override
	public void onClick(View v) {
		if (v.getId() == bindItem.getId()) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitleText(getString(R.string.car_setting_delete_request));
			// The vehicle's idName is appended so the dialog names the vehicle that will be
			// deleted.
			dialog.setMessage(getString(R.string.car_setting_no_delete_notice) + vehicle.idName);
			dialog.setConfirmListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteVehicle();
				}
			});
			dialog.show();
		} else if (v.getId() == validateButton.getId()) {
			validateDevice();
		} else if (v.equals(scanLayout)) {
			Intent intent = new Intent(CarSetNoActivity.this, CaptureActivity.class);
			// Request code 100 is the one onActivityResult checks for the scanner result.
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Posts the delete under the thread name "carDelete", and the progress HUD uses the same key;
	 * the success branch in uiSuccess removes the vehicle from the adapter and closes the screen.
	 */
	public void deleteVehicle() {
		String jsonString = PackagePostData.delVehicle(vehicle.objId);
		netPost("carDelete", jsonString, null);
		showProgressHUD(getString(R.string.car_setting_delete_request), "carDelete");
	}

	/**
	 * Sends the device number currently in the edit field with the vehicle id and the stored user
	 * id; it is called only from the validation branch of uiSuccess, either directly or from the
	 * warning dialog.
	 */
	public void bindDevice() {
		String jsonString = PackagePostData.bindDeviceVehicle(deviceNoEdit.getText().toString(), vehicle.objId, MyApplication.getCarInfoStore().userId);
		netPost("bindDeviceVehicle", jsonString, null);
	}

	/**
	 * The response is parsed into GetCurrentServicePeriodBean, and uiSuccess fills the three date
	 * views from it; a failure is dropped silently in uiError.
	 */
	public void loadServicePeriod() {
		if (vehicle == null) {
			return;
		}
		String jsonString = PackagePostData.getCurrentServicePeriod(vehicle.objId);
		netPost("getCurrentServicePeriod", jsonString, GetCurrentServicePeriodBean.class);
	}
	
	public void validateDevice() {
		// An empty device number only shows a toast; nothing is posted.
		if (StringUtils.isEmpty(deviceNoEdit.getText().toString())) {
			this.showToast(getString(R.string.car_setting_terminal_no_required));
		} else {
			showProgressHUD(getString(R.string.car_setting_terminal_no_validating), "validateDevice");
			// The first and fourth arguments are passed as empty strings; only the device number
			// and vehicle id are filled.
			String postString = PackagePostData.validateDevice("", deviceNoEdit.getText().toString(),vehicle.objId, "");
			this.netPost("validateDevice", postString, null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a finished scan started with code 100 writes its result into the field; the user
		// still has to press validate.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			String scannerString = data.getStringExtra("SCAN_RESULT");
			deviceNoEdit.setText(scannerString);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_set_no);
		this.setTitles(getString(R.string.car_setting_device));
		vehicle = (VehicleBean.Vehicle) MyApplication.takeTempObject(VehicleAdapter.carInfoKey);
		// The right title button is handled by CarSetNoHistoryClickListener, which is given this
		// activity.
		setRightBtn(R.string.car_set_no_history, new CarSetNoHistoryClickListener(this));

		vehicleAdapter = (VehicleAdapter) MyApplication.takeTempObject(VehicleAdapter.carAdapterKey);

		lpnoText = (TextView) this.findViewById(R.id.lpno);
		if (vehicle != null) {
			lpnoText.setText(vehicle.getLpnoName());
		}

		bindItem = (SettingItem) findViewById(R.id.unbundling);
		bindItem.setOnClickListener(this);

		deviceNoEdit = (EditText) findViewById(R.id.edit_other_name);
		scanLayout = (LinearLayout) findViewById(R.id.scan);
		scanLayout.setOnClickListener(this);
		validateButton = (Button) findViewById(R.id.validate);
		validateButton.setOnClickListener(this);
		
		startDateText = (TextView) findViewById(R.id.serviceStartDate);
		servicePeriodText = (TextView) findViewById(R.id.servicePeriod);
		endDateText = (TextView) findViewById(R.id.serviceEndDate);
		
		// Runs after the date views are found, because the success handler writes into them.
		loadServicePeriod();
	}
	
	@Override
	public void uiError(OFNetMessage message) {
		// A failed service-period load leaves the date fields as they are, without the base error
		// handling; other failures go to the base class.
		if("getCurrentServicePeriod".equals(message.threadName)) {
			return;
		}
		super.uiError(message);
	}
	
	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		String threadName = message.threadName;
		if ("carDelete".equals(threadName)) {
			// The Mine tab opens this screen without a list adapter.
			if (vehicleAdapter != null) {
				vehicleAdapter.removeVehicle(vehicle);
				vehicleAdapter.notifyDataSetChanged();
			}
			this.showToast(getString(R.string.car_setting_unbundle_success_notice));
			// RESULT_OK tells the calling screen the vehicle was removed.
			setResult(RESULT_OK);
			this.finish();
			// A runnable holding this activity is posted to run five seconds after finish.
			new Handler().postDelayed(new CarSetNoReceiverRunnable(this), 5000L);

		} else if ("bindDeviceVehicle".equals(threadName)) {// 绑定设备
			this.showToast(getString(R.string.car_setting_bundle_success_notice));
			// Marks the shared vehicle object as bound before it is handed to CarSetHasActivity
			// and the adapter is refreshed.
			vehicle.isbind = "1";
			Intent intent = new Intent(CarSetNoActivity.this, CarSetHasActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The same temp-store keys this screen reads in onCreate carry the vehicle and adapter
			// to the next screen.
			MyApplication.putTempObject(VehicleAdapter.carInfoKey, vehicle);
			MyApplication.putTempObject(VehicleAdapter.carAdapterKey, vehicleAdapter);
			startActivity(intent);
			if (vehicleAdapter != null) {
				vehicleAdapter.notifyDataSetChanged();
			}
			this.finish();
			new Handler().postDelayed(new CarSetNoReceiverRunnable(this), 5000L);
		} else if("validateDevice".equals(threadName)) {
			try {
				// getString throws JSONException when "alertMess" is missing, and then no bind
				// happens. An empty message binds at once, and a non-empty one is shown first,
				// binding only on confirm.
				String alertMess = message.rjson.detail.getString("alertMess");
				if (StringUtils.isEmpty(alertMess)) {
					bindDevice();
				} else {
					ConfirmDialog dialog = new ConfirmDialog(CarSetNoActivity.this);
					dialog.setTitleText(R.string.common_key01);
					dialog.setMessage(alertMess);
					dialog.setConfirmText(getString(R.string.common_confirm));
					dialog.setConfirmListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							bindDevice();
						}
					});
					dialog.show();
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		} else if("getCurrentServicePeriod".equals(threadName)) {
			// The cast relies on the bean class passed to netPost in loadServicePeriod.
			GetCurrentServicePeriodBean periodBean = (GetCurrentServicePeriodBean) message.responsebean;
			startDateText.setText(periodBean.detail.contractStartDate);
			// The period is in months, shown with the month suffix, for example "12" becomes "12"
			// plus montn; an empty value clears the field.
			if (!TextUtils.isEmpty(periodBean.detail.servicePeriod)) {
				servicePeriodText.setText(periodBean.detail.servicePeriod + getString(R.string.montn));
			} else {
				servicePeriodText.setText("");
			}
			endDateText.setText(periodBean.detail.contractEndDate);
		}

	}
}
