/*
 * Shows and manages the wifi settings of one vehicle, whose id arrives in the launching intent as
 * vehicleId. On create it binds views, shows a progress HUD and requests the wifi info. uiSuccess
 * fills in the SSID, password and outflow, then shows either the info layout or the no-wifi text
 * depending on wifiStatus. The change button opens ChangeWifiActivity for request code 100, and a
 * successful return reloads the info; the reset button asks for confirmation first. Requests and
 * replies are matched by the thread names getWifiInfo and resetWifiInfo.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.GetWifiInfoBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class WifiManageActivity extends BaseActivtiy implements View.OnClickListener {

	private LinearLayout wifiInfoLayout;
	private TextView ssidText;
	private TextView passwordText;
	private TextView outflowText;
	private Button changeButton;
	private Button resetButton;
	private TextView noWifiText;
	/**
	 * Vehicle id from the launching intent, used for every request and passed on to
	 * ChangeWifiActivity.
	 */
	String vehicleId;

	/**
	 * Looks up the views in activity_wifimanage, so it has to run after setContentView; before
	 * that, findViewById returns null.
	 */
	private void bindViews() {
		wifiInfoLayout = (LinearLayout) findViewById(R.id.wifiInfoLayout);

		ssidText = (TextView) findViewById(R.id.SSIDText);
		passwordText = (TextView) findViewById(R.id.PasswordText);
		outflowText = (TextView) findViewById(R.id.OutflowText);

		changeButton = (Button) findViewById(R.id.ChangeButton);
		resetButton = (Button) findViewById(R.id.ResetButton);

		noWifiText = (TextView) findViewById(R.id.NoWifiText);

		wifiInfoLayout = (LinearLayout) findViewById(R.id.wifiInfoLayout);
	}

	/**
	 * Posts the info request under the name getWifiInfo and expects a GetWifiInfoBean reply. Every
	 * caller in this class shows the progress HUD before calling it.
	 */
	void requestWifiInfo(String vehicleId) {
		netPost("getWifiInfo", PackagePostData.getWifiInfo(vehicleId), GetWifiInfoBean.class);
	}

	private void bindClickListeners() {
		changeButton.setOnClickListener(WifiManageActivity.this);
		resetButton.setOnClickListener(WifiManageActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 100 matches the request code used for ChangeWifiActivity. Only a RESULT_OK return
		// reloads; a cancelled change keeps the values on screen.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			showProgressHUD("", "getWifiInfo");
			requestWifiInfo(vehicleId);
		}
	}

	/**
	 * Unlike requestWifiInfo, this shows its own HUD. It posts with a null bean class because
	 * uiSuccess only checks the thread name of this reply.
	 */
	void resetWifi(String vehicleId) {
		showProgressHUD("", "resetWifiInfo");
		netPost("resetWifiInfo", PackagePostData.resetWifiInfo(vehicleId), null);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ChangeButton) {

			Intent intent = new Intent(WifiManageActivity.this, ChangeWifiActivity.class);
			intent.putExtra("vehicleId", vehicleId);
			intent.putExtra("vehicleName", ssidText.getText().toString());
			// getText returns a CharSequence here, so the password goes in as a CharSequence
			// extra, unlike the SSID, which is converted to a String.
			intent.putExtra("vehiclePassword", passwordText.getText());
			startActivityForResult(intent, 100);
		}

		// Reset goes through a confirm dialog; the confirm action is handled by a
		// WifiRefreshClickListener built with this activity.
		if (v.getId() == R.id.ResetButton) {

			ConfirmDialog dialog = new ConfirmDialog(WifiManageActivity.this);
			dialog.setTitle(R.string.tips);
			dialog.setMessage(R.string.wifi_refresh_notice);
			dialog.setConfirmListener(new WifiRefreshClickListener(this));
			dialog.show();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifimanage);
		((OFActionBar) findViewById(R.id.ActionBar)).setVisibility(View.VISIBLE);
		setTitles(R.string.wifi_manage);
		bindViews();
		// The id is read before the first request, which sends it. A missing extra leaves it null.
		vehicleId = getIntent().getStringExtra("vehicleId");

		showProgressHUD("", "getWifiInfo");
		requestWifiInfo(vehicleId);
		bindClickListeners();
	}

	/**
	 * Only calls the base class.
	 */
	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		super.uiFinish(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {

		// Replies are routed by thread name; any other name goes straight to the base class.
		if ("getWifiInfo".equals(netMessage.threadName)) {
			GetWifiInfoBean responsebean = (GetWifiInfoBean) netMessage.responsebean;
			// Without a detail, none of the views are touched, so the layout keeps whatever
			// visibility it had before.
			if (null != responsebean.detail) {
				ssidText.setText(responsebean.detail.wifiSSID);
				passwordText.setText(responsebean.detail.wifiPassword);
				outflowText.setText(responsebean.detail.wifiOutflow);
				// Status "1" shows the info layout and hides the no-wifi text; any other value,
				// null included, does the reverse.
				if ("1".equals(responsebean.detail.wifiStatus)) {
					wifiInfoLayout.setVisibility(View.VISIBLE);
					noWifiText.setVisibility(View.GONE);
				} else {
					wifiInfoLayout.setVisibility(View.GONE);
					noWifiText.setVisibility(View.VISIBLE);
				}

			}
		} else if ("resetWifiInfo".equals(netMessage.threadName)) {

			// Shows a fixed message, then reloads the wifi info with a new HUD.
			showToast("恢复出厂设置成功，可能要等一段时间，您可以返回前一个页面！");
			showProgressHUD("", "getWifiInfo");
			requestWifiInfo(vehicleId);
		}

		// The base class handles the reply last, after this screen has used it.
		super.uiSuccess(netMessage);
	}
}
