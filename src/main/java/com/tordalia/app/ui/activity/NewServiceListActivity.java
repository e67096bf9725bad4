/*
 * Shows a paged list of vehicle services for a category taken from the launching intent. Page 1
 * loads in onCreate, and the pull container requests further pages through
 * ServiceItemSelectListener. Each request carries its start page as the message object, so
 * uiSuccess knows whether to replace the list or append to it, and how many pages the container
 * should allow. Tapping an item opens ServiceDetailWebActivity with that item's name and url.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ServerConfig;
import com.tordalia.app.bean.VehServiceUrlConfigBean;
import com.tordalia.app.bean.VehServiceUrlConfigBean.VehServiceUrlConfigInfo;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SpecialPullListVeiwContainer;

import java.util.List;

public class NewServiceListActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {

	private ListView listView;
	ServiceListAdapter serviceAdapter;
	int category;
	double longitude;
	double latitude;
	/**
	 * Used only for the first load, which starts at page 1.
	 */
	int pageIndex = 1;
	SpecialPullListVeiwContainer listContainer;
	String currentCity;
	List<VehServiceUrlConfigInfo> serviceList;
	int titleId;

	private void bindListView() {
		listView.setOnItemClickListener(this);
	}

	public void loadServices(String cityId, int category, int start) {
		showProgressHUD("getVehServiceUrlConfig");
		String reuqestJson = PackagePostData.getVehServiceUrlConfig(category, cityId, start);
		showProgressHUD("getVehServiceUrlConfig");
		// The start page travels as the message object so uiSuccess can tell page 1 from later
		// pages.
		netPost("getVehServiceUrlConfig", reuqestJson, VehServiceUrlConfigBean.class, Integer.valueOf(start));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK for request code 100 reloads the list from page 1, which clears the adapter
		// when the reply arrives.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			loadServices(currentCity, category, 1);
			serviceAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_layout_service_list);
		category = getIntent().getIntExtra("category", 1);
		titleId = getIntent().getIntExtra("titleName", 1);
		setTitles(titleId);

		listContainer = (SpecialPullListVeiwContainer) findViewById(R.id.listContainer);
		listContainer.setPageListener(new ServiceItemSelectListener(this));
		listContainer.setStartPage(1);
		listView = listContainer.getListView();
		serviceAdapter = new ServiceListAdapter(this, this, category);
		listView.setAdapter(serviceAdapter);
		bindListView();
		longitude = LocationManager.getInstance().getLongitude();
		latitude = LocationManager.getInstance().getLatitude();
		currentCity = MyApplication.getCarInfoStore().deviceModel;
		loadServices(currentCity, category, pageIndex);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VehServiceUrlConfigInfo serviceItem = (VehServiceUrlConfigInfo) parent.getAdapter().getItem(position);
		Intent toDetail = new Intent(this, ServiceDetailWebActivity.class);
		toDetail.putExtra("title", serviceItem.name);
		toDetail.putExtra("url", serviceItem.url);
		startActivityForResult(toDetail, 1000);
	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		// Runs after success or failure, so the pull indicator always stops.
		listContainer.finishLoad();
		super.uiFinish(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		VehServiceUrlConfigBean responseBean = (VehServiceUrlConfigBean) netMessage.responsebean;
		int startPage = (Integer) netMessage.object;
		// A page with fewer than maxPageSize records is treated as the last one. For example, page
		// 3 with a short result sets the total to 3, while a full page sets it to 4 so one more
		// page can load.
		if (responseBean.totalRecordNum < ServerConfig.maxPageSize) {
			listContainer.setTotalPages(startPage);
		} else {
			listContainer.setTotalPages(startPage + 1);
		}
		serviceList = responseBean.detail.dataList;
		// Page 1 clears the adapter, so a reload replaces the items instead of appending to them.
		if (startPage == 1) {
			serviceAdapter.clear();
		}
		// An empty or missing page adds nothing and leaves the footer as it is.
		if (serviceList == null || serviceList.size() == 0) {

		} else {
			for (VehServiceUrlConfigInfo productInfo : responseBean.detail.dataList) {
				serviceAdapter.getInfos().add(productInfo);
			}
			listContainer.hideFooter();
		}
		serviceAdapter.notifyDataSetChanged();
	}

}
