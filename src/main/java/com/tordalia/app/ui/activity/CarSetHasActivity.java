/*
 * Shows a bound vehicle's plate and service period, and offers unbinding and contract renewal. The
 * vehicle and the vehicle list adapter arrive as MyApplication temp objects. onCreate starts the
 * contract check, and onResume reloads the service period each time the screen returns. Every
 * successful reply first sets RESULT_OK, then branches on its tag. A successful unbind marks the
 * vehicle unbound, closes this screen and opens CarSetNoActivity with the same vehicle and
 * adapter.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.GetCurrentServicePeriodBean;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class CarSetHasActivity extends BaseActivtiy implements View.OnClickListener {
	/**
	 * May be null, in which case the period and contract requests are skipped; the unbind dialog
	 * still reads vehicle.idName.
	 */
	VehicleBean.Vehicle vehicle;
	private SettingItem unbindItem;
	private TextView plateView;
	private TextView startDateView;
	private TextView periodView;
	private TextView endDateView;
	/**
	 * Passed on to CarSetNoActivity after unbinding and notified so the list redraws.
	 */
	private VehicleAdapter vehicleAdapter; //车辆列表的adapter

	private Button actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_set_has);
		setTitles(this.getString(R.string.myrecevice_car));
		vehicle = (VehicleBean.Vehicle) MyApplication.takeTempObject(VehicleAdapter.carInfoKey);
        setRightBtn(R.string.service_history,new CarSetHasHistoryClickListener(this));
        vehicleAdapter=(VehicleAdapter) MyApplication.takeTempObject(VehicleAdapter.carAdapterKey);

		plateView = (TextView) findViewById(R.id.carplate);
		if (vehicle != null) {
			plateView.setText(vehicle.getLpnoName());
		}
        
		startDateView = (TextView) findViewById(R.id.startDate);
		periodView = (TextView) findViewById(R.id.period);
		endDateView = (TextView) findViewById(R.id.endDate);

		unbindItem = (SettingItem) findViewById(R.id.carUnbind);
		unbindItem.setOnClickListener(this);

		actionButton = (Button) findViewById(R.id.operationAction);
		// Stays hidden until the contract check answers with either success or error.
		actionButton.setVisibility(View.GONE);
		actionButton.setOnClickListener(new CarSetHasPaymentClickListener(this));
		validateContract();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs on the first start, right after onCreate, so the period loads on every resume.
		loadServicePeriod();
	}

	public void loadServicePeriod() {
		if (vehicle == null) {
			return;
		}
		netPost("getCurrentServicePeriod", PackagePostData.getCurrentServicePeriod(vehicle.objId), GetCurrentServicePeriodBean.class);
	}

	public void unbindDevice(String lpno) {
		// Unbinds by plate number with a null second argument; the HUD under the same tag is shown
		// after the post.
		netPost("carRemoveBind", PackagePostData.unBindDeviceVehicle(lpno, null), null);
		showProgressHUD(getString(R.string.please_wait), "carRemoveBind");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == unbindItem.getId()) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setPromptTitle(R.string.warm_prompt_txt);
			dialog.setPromptMessage(getString(R.string.equip_jiebang_carName) + vehicle.idName);
			dialog.setConfirmText(getString(R.string.sure));
			// The unbind request runs only if the user confirms this dialog.
			dialog.setOnConfirmListener(new CarSetHasUnbindClickListener(this));
			dialog.show();
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// Runs before the tag check, so any successful reply, including a period load, marks the
		// result OK.
		setResult(Activity.RESULT_OK);
		String threadName = netMessage.threadName;
		if ("carRemoveBind".equals(threadName)) {
			// The flag is changed on the vehicle object that is then passed on, and the adapter is
			// notified afterwards.
			vehicle.isbind = "0";
			// finish only schedules the close, so the lines below still run and start the next
			// screen.
			finish();			
			
			Intent intent = new Intent(CarSetHasActivity.this, CarSetNoActivity.class);
			MyApplication.putTempObject(VehicleAdapter.carInfoKey, vehicle);	
			MyApplication.putTempObject(VehicleAdapter.carAdapterKey, vehicleAdapter);
			startActivity(intent);
			if (vehicleAdapter != null) {
				vehicleAdapter.notifyDataSetChanged();
			}
		} else if ("getCurrentServicePeriod".equals(threadName)) {
			GetCurrentServicePeriodBean beanv = (GetCurrentServicePeriodBean) netMessage.responsebean;
			startDateView.setText(beanv.detail.contractStartDate);
			
			// A non-empty period is shown with the month suffix; an empty or null one shows "--".
			if (!TextUtils.isEmpty(beanv.detail.servicePeriod)) {
				periodView.setText(beanv.detail.servicePeriod + getString(R.string.montn));
			}else{
				periodView.setText("--");
			}
			
			endDateView.setText(beanv.detail.contractEndDate);

		} else if ("validatePayAddServiceContract".equals(threadName)) {
			// Set to 0 only when the contract check succeeds; an error reply sets it back to 1,
			// and 1 is also the value before any reply arrives. The renew button shows once the check has answered.
			contractState = 0;
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Only contract-check errors are handled here, and super is not called, so errors with
		// other tags get no handling in this class.
		if ("validatePayAddServiceContract".equals(netMessage.threadName)) {
			contractState = 1;
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	public void validateContract() {
		if (vehicle == null) {
			return;
		}
		netPost("validatePayAddServiceContract", PackagePostData.validatePayAddServiceContract(vehicle.objId), OFBaseBean.class);
	}

	int contractState = 1;
}
