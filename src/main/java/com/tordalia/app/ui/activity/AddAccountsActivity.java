package com.tordalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.CheckableListAdapter;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.CheckableView;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.util.Date;

@SuppressLint("NewApi")
public class AddAccountsActivity extends BaseActivtiy implements AdapterView.OnItemClickListener, AMapLocationListener {
	private GridView gridView;
	public CheckableListAdapter adapter;

	public String[] titles;
	public String[] codes;
	public TypedArray icons;
	TextView dateView;
	TextView addressView;
	ImageButton locateButton;
	EditText remarkInput;
	EditText accountText;
	boolean accountEditable = true;
	View accountActionView;
	DateTimePicker loadingDialog;
	/**
	 * The business type code that gets sent. onCreate presets it to "16" to match grid position
	 * 11, and onItemClick replaces it.
	 */
	String selectedCode = "";
	/**
	 * Kept in "yyyy-MM-dd" form for the request and the result intent. The date label shows a
	 * separate "MM月dd日" form.
	 */
	String date = "";

	/**
	 * These stay 0.0 until a location fix arrives or an address is picked.
	 */
	private double latitude, longitude;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_accounts);
		setTitles(R.string.create_accounts);
		setRightBtn(R.string.save, new AddAccountsClickListener(this));

		date = DateUtils.formatNow("yyyy-MM-dd");

		addressView = (TextView) findViewById(R.id.address_textview);
		dateView = (TextView) findViewById(R.id.date_textview);
		dateView.setText(DateUtils.formatDate(new Date(), "MM月dd日"));

		addressView.setOnClickListener(new AddAccountsCountdownClickListener(this));
		locateButton = (ImageButton) findViewById(R.id.imagebutton_locate);
		locateButton.setOnClickListener(new AddAccountsLocateClickListener(this));

		dateView.setOnClickListener(new AddAccountsDateClickListener(this));

		remarkInput = (EditText) findViewById(R.id.remark_edittext);
		accountText = (EditText) findViewById(R.id.accounts_edittext);

		// The icon, title and code arrays are indexed by grid position. onItemClick reads
		// codes[position], so codes needs an entry for every grid item.
		icons = getResources().obtainTypedArray(R.array.accounts_icons);
		titles = getResources().getStringArray(R.array.accounts_titles);
		codes = getResources().getStringArray(R.array.accounts_codes);

		gridView = (GridView) findViewById(R.id.accounts_gridview);
		adapter = new CheckableListAdapter(this, icons, titles, codes);
		gridView.setAdapter(adapter);

		// Single-choice mode is set only when SDK_INT is greater than 11. On API 11 and below it
		// is not applied.
		if (Build.VERSION.SDK_INT > 11) {
			gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}

		// 默认选中第 12 项
		gridView.setItemChecked(11, true);
		// This code is hard-coded rather than read from codes[11], so it has to stay in step with
		// that array.
		selectedCode = "16";

		gridView.setOnItemClickListener(this);

		startLocation();
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckableView child = (CheckableView) view;
		// The code changes only if the tapped view reports itself checked after the click.
		if (child.isChecked()) {
			selectedCode = codes[position];
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts only request 101 with RESULT_OK. Missing coordinate extras default to 0.
		// Stopping location here keeps a later fix from overwriting the picked address.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			String address = data.getStringExtra("CHOISE_ADR");
			latitude = data.getDoubleExtra("CHOISE_LAT", 0);
			longitude = data.getDoubleExtra("CHOISE_LON", 0);
			useCurrentLocation = true;
			stopLocation();

			addressView.setText(address);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);

		// Only the apply thread shows the toast, but any successful response sets the result and
		// finishes.
		if ("addVehicleBusinessHis".equals(netMessage.threadName)) {
			Toast.makeText(this, R.string.submit_success, Toast.LENGTH_SHORT).show();
		}

		Intent intent = new Intent();
		intent.putExtra("date", date);
		setResult(RESULT_OK, intent);

		finish();
	}

	/**
	 * 提交
	 */
	final void submitBusinessHis() {
		// Builds the arguments in the order PackagePostData.addVehicleBusinessHis takes them.
		// vspId, createdBy and vehicleNo are sent empty, and coordinates and address are sent only
		// while useCurrentLocation is true. The request is posted with a null response class.
		String vehicleId = MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().objId : "";

		String logitude = useCurrentLocation ? String.valueOf(longitude) : "";
		String latitude = useCurrentLocation ? String.valueOf(this.latitude) : "";
		String accounts = accountText.getText().toString();
		String vspId = "";
		String date = this.date;
		String businessType = selectedCode;
		String businessDesc = remarkInput.getText().toString();
		String createdBy = "";
		String vehicleNo = "";
		String address = useCurrentLocation ? addressView.getText().toString() : "";

		String request = PackagePostData.addVehicleBusinessHis(logitude, latitude, accounts, vspId, date, vehicleId, businessType, businessDesc,
				createdBy, vehicleNo, address);
		showProgressHUD("", "addVehicleBusinessHis");
		netPost("addVehicleBusinessHis", request, null);
	}

	public AMapLocationClient locationClient = null;

	/**
	 * 定位到当前位置
	 */
	private void startLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationListener(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		// Updates repeat every 10000 ms until stopLocation runs.
		option.setInterval(10000);
		locationClient.setLocationOption(option);
		locationClient.startLocation();
	}

	/*
	 * 停止地理位置获取
	 */
	public void stopLocation() {
		if (locationClient != null) {
			// 停止定位
			locationClient.stopLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation mbdLocation) {
		// A fix is used only when its error code is 0 and it carries an extras bundle. The address
		// is read from "desc". Location then stops, so only the first usable fix is applied.
		if (null != mbdLocation && mbdLocation.getErrorCode() == 0) {
			Bundle locBundle = mbdLocation.getExtras();
			if (null != locBundle) {
				String addrStr = locBundle.getString("desc");
				addressView.setText(addrStr);
				latitude = mbdLocation.getLatitude();
				longitude = mbdLocation.getLongitude();
				stopLocation();
			}
		}
	}

	boolean useCurrentLocation = true;
}
