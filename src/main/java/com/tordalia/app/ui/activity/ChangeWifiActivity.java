/*
 * Form for changing a vehicle's Wi-Fi name and password, prefilled from the vehicleId, vehicleName
 * and vehiclePassword intent extras. The submit click and the two text watchers are separate
 * classes given this activity, and they can use the static validators and modifyWifi. modifyWifi
 * posts under "modifyWifiInfo", and its success toasts, sets RESULT_OK and finishes.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OFActionBar;

import java.util.regex.Pattern;

public class ChangeWifiActivity extends BaseActivtiy {

	EditText wifiNameEdit, wifiPasswordEdit, confirmPasswordEdit;
	ImageButton showPasswordButton;
	private Button submitButton;
	String vehicleId;
	private String vehicleName, vehiclePassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_wifi);
		OFActionBar mOFActionBar = (OFActionBar) findViewById(R.id.actionbar);
		mOFActionBar.setVisibility(View.VISIBLE);
		setTitles(R.string.setting_update_wifi);
		// Missing extras come back as null, which leaves the prefilled fields empty.
		vehicleId = getIntent().getStringExtra("vehicleId");
		vehicleName = getIntent().getStringExtra("vehicleName");
		vehiclePassword = getIntent().getStringExtra("vehiclePassword");
		initViews();
		bindListeners();
	}

	private void initViews() {
		wifiNameEdit = (EditText) findViewById(R.id.wifiName);
		wifiPasswordEdit = (EditText) findViewById(R.id.wifiPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmPassword);
		showPasswordButton = (ImageButton) findViewById(R.id.showPassword);
		submitButton = (Button) findViewById(R.id.submit1);
		wifiNameEdit.setText(vehicleName);
		wifiPasswordEdit.setText(vehiclePassword);
		// The confirm field starts with the same password, so an unchanged form already matches.
		confirmPasswordEdit.setText(vehiclePassword);
	}

	/**
	 * Accepts 8 to 16 ASCII letters or digits only; for example "abc12345" passes, while "abc1234"
	 * (7 characters) and any password with a symbol fail.
	 */
	public static boolean isValidPassword(String pwd) {
		Pattern pattern = Pattern.compile("^[0-9A-Za-z]{8,16}$");// 最少为8位，最多16位的数字或字母，密码
		return pattern.matcher(pwd).matches();
	}

	private void bindListeners() {
		submitButton.setOnClickListener(new ChangeWifiSubmitListener(this));
		confirmPasswordEdit.addTextChangedListener(new ChangeWifiPasswordWatcher(this));
		wifiPasswordEdit.addTextChangedListener(new ChangeWifiConfirmWatcher(this));
	}

	public static boolean isValidWifiName(String wifiname) {
		// Accepts 1 to 12 characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or
		// a digit; spaces, symbols or a 13th character fail.
		Pattern pattern = Pattern.compile("^([\u4E00-\u9FA5A-Za-z0-9]{1,12})$");
		return pattern.matcher(wifiname).matches();
	}

	public void modifyWifi(String vid, String wifiName, String wifiPassword) {
		showProgressHUD("", "modifyWifiInfo");
		// The thread name matches the check in uiSuccess and the progress key.
		netPost("modifyWifiInfo", PackagePostData.modifyWifiInfo(vid, wifiName, wifiPassword), null);
	}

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
		String thread = netMessage.threadName;
		if ("modifyWifiInfo".equals(thread)) {
			showToast("修改成功,可能要等一段时间，您可以返回前一个页面！");
			// The result intent targets WifiManageActivity, and the caller sees RESULT_OK.
			setResult(RESULT_OK, new Intent(this, WifiManageActivity.class));
			this.finish();
		}
		super.uiSuccess(netMessage);
	}
}
