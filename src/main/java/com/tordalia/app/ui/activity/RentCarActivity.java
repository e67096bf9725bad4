/*
 * Shows a paged list of rental cars for a city. onCreate takes the city from the stored car info
 * and an optional POI id from the intent, then loads page 0. Each success appends that page's
 * items to the adapter and updates the footer text. The loading and loadFailed flags, together
 * with pageNo and pages, are the state the scroll and retry listeners work from.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.RentVehicleListBean;
import com.tordalia.app.bean.RentVehicleListBean.Info;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.utils.StringUtils;

import java.util.ArrayList;

public class RentCarActivity extends MenuPathActivity {

	ListView listView;
	RentCarListAdapter adapter;
	MyFootView footView;
	CityListDialog pickerDialog;
	String cityId;
	/**
	 * Starts true and is set back to true in uiFinish after every response, whether it succeeded
	 * or failed.
	 */
	boolean loading = true;
	// Set when the last request failed, so the next scroll asks for the same page again.
	boolean loadFailed;
	int pageNo, pages;
	String poiId;

	/**
	 * Page 0 clears the list first, so a fresh load replaces the items; higher pages append.
	 */
	final void loadVehicles(int pageNo) {
		if (pageNo == 0) {
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
		}

		footView.showLoading();

		// without a POI, fall back to the current car's auth id, then to the stored default id
		String objectId = StringUtils.isBlank(poiId) ? (MyApplication.getCurrentCar() != null && !TextUtils.isEmpty(MyApplication.getCurrentCar().authId) ? MyApplication.getCurrentCar().authId : MyApplication.getCarInfoStore().defaultObjectId) : poiId;
		netPost("vehicleRentList", PackagePostData.vehicleRentList(cityId, objectId, pageNo), RentVehicleListBean.class);
	}

	/**
	 * The city dialog is created on the first call and reused after that.
	 */
	@Override
	public void onViewsReady() {
		if (pickerDialog == null) {
			pickerDialog = new CityListDialog(this, "");
			pickerDialog.setListener(new RentCarFilterCallback(this));
		}

		pickerDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_rent_car);

		initViews();
		setTitles(R.string.rent_car_list_title);
		titleView.setText(MyApplication.getCarInfoStore().cityName);
		actionButton.setText(getString(R.string.rent_car_nearby_car_list));

		cityId = MyApplication.getCarInfoStore().cityId;

		listView = (ListView) findViewById(R.id.listView1);
		footView = new MyFootView(this);
		footView.getRetryButton().setOnClickListener(new RentCarPageClickListener(this));

		listView.addFooterView(footView, null, false);

		adapter = new RentCarListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RentCarItemClickListener(this));
		listView.setOnScrollListener(new RentCarScrollListener(this));
		poiId = getIntent().getStringExtra("poiId");
		loadVehicles(0);
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		loadFailed = true;
		footView.showMessage(netMessage.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		loadFailed = true;
		footView.showMessage(netMessage.errors);
	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		super.uiFinish(netMessage);

		loading = true;
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		RentVehicleListBean vehicleList = (RentVehicleListBean) netMessage.responsebean;
		ArrayList<Info> list = vehicleList.detail.vehicleList;

		loadFailed = false;
		// The page number and page count come from the response, not from the number requested.
		pageNo = vehicleList.pageNo;
		pages = vehicleList.pages;

		int count = list.size();

		// A page with items invites the user to pull up for more; an empty page marks the bottom
		// of the list.
		if (count > 0) {
			footView.showMessage(getString(R.string.pull_up_to_load_more));
		} else {
			footView.showMessage(getString(R.string.bottom_of_list));
		}

		for (int i = 0; i < count; i++) {
			Info vehicle = list.get(i);

			RentCarItem item = new RentCarItem(this);
			item.recUid = vehicle.recUid;
			item.imageUrl = vehicle.picUrl;
			item.title = vehicle.productName;
			item.rate = vehicle.dailyRentPrice;
			item.brand = vehicle.color;
			item.seats = vehicle.deptName;
			// A displacement containing "T" is kept as is; anything else gets "L" added, so "1.6"
			// becomes "1.6L" and "1.4T" stays "1.4T".
			item.gearbox = vehicle.engineDisplacement.contains("T") ? vehicle.engineDisplacement : (vehicle.engineDisplacement + "L");

			adapter.getItems().add(item);
		}

		adapter.notifyDataSetChanged();
	}
}
