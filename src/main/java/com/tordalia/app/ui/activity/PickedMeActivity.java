/*
 * Lets a user search other users or vehicles and send a pick-me-up request from a location.
 * Results arrive page by page, from "searchUserOrVeh" or, on start, from "pickMeUpList", into one
 * SearchResultAdapter. currentPage and totalPages are taken from each response and decide the
 * footer text, and loadFinished is set back to true in uiFinish. The location starts from
 * LocationManager and is replaced by a point picked on MyLocationMapActivity. requestPickMeUp
 * sends that longitude, latitude and address with the vehicle, seats and phone it is given, and
 * the clean button posts "cleanPickMeUp".
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.OnUserClickListener;
import com.tordalia.app.adapter.SearchResultAdapter;
import com.tordalia.app.bean.SearchUserOrVehBean;
import com.tordalia.app.bean.SearchUserOrVehBean.DataBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

import java.util.ArrayList;

public class PickedMeActivity extends BaseActivtiy implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	protected MyFootView footView;
	private MyEditText searchEdit;
	private ImageButton searchButton;
	private ImageButton locateButton;
	private RadioGroup typeGroup;
	public int checkedId;
	private TextView addressView;
	private LinearLayout locationLayout;

	private ListView listView;
	private SearchResultAdapter userAdapter;
	int currentPage = 0;
	boolean loadFinished = true;
	int totalPages = 0;
	boolean firstLoad = true;
	String userId;
	private String longitude;
	private String latitude;
	private String address;
	private String searchVehNo;
	private String searchUserName;
	/**
	 * Row selections go to PickedMeSelectListener, which holds this activity.
	 */
	OnUserClickListener selectListener = new PickedMeSelectListener(this);

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard3() {
		// getCurrentFocus returns null when no view has focus; the resulting NullPointerException
		// is caught, so the call then does nothing.
		try {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * radio0 means search by user name and any other checked id means search by vehicle number.
	 * The unused filter is set to "" so only one is sent.
	 */
	public void readSearchKeyword(final int checkedId) {
		if (checkedId == R.id.radio0) {
			searchUserName = searchEdit.getInputText().toString();
			searchVehNo = "";
		} else {
			searchUserName = "";
			searchVehNo = searchEdit.getInputText().toString();
		}
	}

	public void requestPickMeUp(String vehicleId, String seats, String phone) {
		netPost("pickMeUp", PackagePostData.pickMeUp(vehicleId, this.longitude, this.latitude, seats, phone, address), OFBaseBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled, the code both map launches in onClick use, and a result
		// without the "bundle" extra keeps the old location. The picked coordinates pass through
		// CoordinateConverter before being stored as strings, and the address label is updated.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getBundleExtra("bundle");
				if (bundle != null) {
					address = bundle.getString("mAddress");
					double lat = bundle.getDouble("latitude");
					double lon = bundle.getDouble("longitude");
					CoordinatePoint point = CoordinateConverter.convert(new CoordinatePoint(lat, lon));
					latitude = String.valueOf(point.latitude);
					longitude = String.valueOf(point.longitude);
					addressView.setText(address);
				}
			}
		}
	}

	public void requestPickMeUpList() {
		netPost("pickMeUpList", PackagePostData.pickMeUpList(userId, currentPage), SearchUserOrVehBean.class);
	}

	public void requestSearch() {
		// A search from page 0 empties the list at once, so old rows do not stay visible while the
		// request runs.
		if (currentPage == 0) {
			userAdapter.getItems().clear();
			userAdapter.notifyDataSetChanged();
		}
		netPost("searchUserOrVeh", PackagePostData.searchUserOrVeh(searchUserName, searchVehNo, currentPage), SearchUserOrVehBean.class);
	}

	public void requestCleanPickMeUp() {
		netPost("cleanPickMeUp", PackagePostData.cleanPickMeUp(userId), OFBaseBean.class);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching the search type resets the text, the page and the list. The type is read again
		// from typeGroup when the search button is pressed.
		this.searchEdit.setText("");
		this.currentPage = 0;
		userAdapter.getItems().clear();
		userAdapter.notifyDataSetChanged();
		this.checkedId = checkedId;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(locationLayout)) {
			Intent intent = new Intent(this, MyLocationMapActivity.class);
			startActivityForResult(intent, 0);
		} else if (v.equals(searchButton)) {
			// Each button search starts again from page 0.
			this.currentPage = 0;
			readSearchKeyword(typeGroup.getCheckedRadioButtonId());
			requestSearch();
			hideKeyboard3();
		} else if (v.equals(locateButton)) {
			Intent intent = new Intent(this, MyLocationMapActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picked_main_content);
		setTitles(getString(R.string.picked_up));
		setRightBtn(R.string.picked_up_clean, new PickedMeClickListener(this));
		userId = MyApplication.getCarInfoStore().userId;
		searchEdit = (MyEditText) findViewById(R.id.searchEdit);
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		locateButton = (ImageButton) findViewById(R.id.locateButton);
		searchButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		typeGroup = (RadioGroup) findViewById(R.id.radioGroup);
		typeGroup.setOnCheckedChangeListener(this);

		addressView = (TextView) findViewById(R.id.addressView);
		locationLayout = (LinearLayout) findViewById(R.id.showLocationLayout);
		locationLayout.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView);
		userAdapter = new SearchResultAdapter(this);
		footView = new MyFootView(this);
		// The footer is added before setAdapter, as older Android versions require for ListView
		// footers, and false makes it unselectable.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(userAdapter);
		userAdapter.setListener(selectListener);
		// Loading further pages on scroll is handled by PickedMeScrollListener.
		listView.setOnScrollListener(new PickedMeScrollListener(this));
		requestPickMeUpList();
		
		// 获取定位信息
		LocationManager locationManager = LocationManager.getInstance();
		// The starting location is taken from LocationManager as is; only a point picked on the
		// map goes through CoordinateConverter.
		this.latitude = String.valueOf(locationManager.getLatitude());
		this.longitude = String.valueOf(locationManager.getLongitude());
		this.address = locationManager.getAddress();
		addressView.setText(address);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("pickMeUp".equals(netMessage.threadName)) {
			// A result of 0 counts as success; any other result shows nothing here.
			if (netMessage.responsebean.result == 0) {
				Toast.makeText(this, R.string.picked_up_success, Toast.LENGTH_SHORT).show();
			}
		} else if ("searchUserOrVeh".equals(netMessage.threadName)) {
			firstLoad = false;
			SearchUserOrVehBean bean = (SearchUserOrVehBean) netMessage.responsebean;
			// The server's page number replaces currentPage, and pages count from 0. With pages 3,
			// a pageNo of 0 or 1 shows loading_more and a pageNo of 2 shows loading_all.
			currentPage = bean.pageNo;
			totalPages = bean.pages;
			if (currentPage == 0) {
				userAdapter.getItems().clear();
			}
			ArrayList<DataBean> dataBeans = bean.detail.dataList;
			for (DataBean dataBean : dataBeans) {
				userAdapter.getItems().add(dataBean);
			}
			if (currentPage + 1 == totalPages) {
				footView.showError(getString(R.string.loading_all));
			} else if (currentPage + 1 < totalPages) {
				footView.showError(getString(R.string.loading_more));
			} else if (dataBeans.isEmpty()) {
				footView.showError(getString(R.string.no_data));
				return;
			}
			userAdapter.notifyDataSetChanged();
			// Each search that gets this far also asks the action bar to reload its car list.
			mActionBar.refreshCarList();
		} else if ("cleanPickMeUp".equals(netMessage.threadName)) {
			if (netMessage.responsebean.result == 0) {
				Toast.makeText(this, R.string.clean_pickedme_success, Toast.LENGTH_SHORT).show();
			}
			// The list is emptied even when the clean call reports a non-zero result.
			userAdapter.getItems().clear();
			userAdapter.notifyDataSetChanged();
		} else if ("pickMeUpList".equals(netMessage.threadName)) {
			SearchUserOrVehBean bean = (SearchUserOrVehBean) netMessage.responsebean;
			// Follows the same paging and footer rules as the search branch, without the car list
			// refresh.
			currentPage = bean.pageNo;
			totalPages = bean.pages;
			if (currentPage == 0) {
				userAdapter.getItems().clear();
			}
			ArrayList<DataBean> dataBeans = bean.detail.dataList;
			for (DataBean dataBean : dataBeans) {
				userAdapter.getItems().add(dataBean);
			}
			if (currentPage + 1 == totalPages) {
				footView.showError(getString(R.string.loading_all));
			} else if (currentPage + 1 < totalPages) {
				footView.showError(getString(R.string.loading_more));
			} else if (dataBeans.isEmpty()) {
				footView.showError(getString(R.string.no_data));
				return;
			}
			userAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// The error note of any request goes to the footer, whichever request it was.
		footView.showError(netMessage.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		// On the first page the transport error text is shown as a message; later pages show the
		// response's result note as an error.
		if (currentPage == 0) {
			footView.showMessage(netMessage.errors);
		}else{
			footView.showError(netMessage.responsebean.resultNote);
		}
	}
	
	@Override
	public void uiFinish(OFNetMessage netMessage) {
		// Each request's finish callback sets loadFinished back to true before the base class
		// handles the message.
		loadFinished = true;
		super.uiFinish(netMessage);
	}

}
