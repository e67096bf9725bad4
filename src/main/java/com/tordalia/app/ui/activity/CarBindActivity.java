/*
 * Lists the vehicles granted to the user, page by page, and opens a setup screen for a tapped
 * vehicle. Each onResume resets to page 0 and posts carBind. uiSuccess merges pages into the
 * static vehicles list and gives it to the adapter, and onScroll requests the next page when the
 * end of the list is visible. A tap passes the vehicle and the adapter through the app's temp
 * object store to CarSetNoActivity when isbind is "0", and to CarSetHasActivity otherwise.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public class CarBindActivity extends BaseActivtiy implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private ListView listView;
	public VehicleAdapter vehicleAdapter;
	/**
	 * False until a page arrives and again while the next page is pending; onScroll checks it.
	 */
	private boolean canLoadMore;
	private MyFootView footView;
	public static ArrayList<VehicleBean.Vehicle> vehicles;
	/**
	 * Page numbers start at 0; totalPages takes the reply's page count.
	 */
	private int currentPage = 0;
	private int totalPages = 0;
	/**
	 * Shows the footer's loading state and posts carBind for currentPage.
	 */
	public void loadVehicles() {
		footView.showLoading();
		netPost("carBind", PackagePostData.getGrantedVehicleList(currentPage), VehicleBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (vehicleAdapter.getCount() > 0) {
				footView.showError(getString(R.string.loading_more));
			} else {
				footView.showError(getString(R.string.load_failure));
			}
			vehicleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void uiError(OFNetMessage msg) {
		vehicleAdapter.setVehicles((ArrayList<VehicleBean.Vehicle>) null);
		listView.setAdapter(vehicleAdapter);
		vehicleAdapter.notifyDataSetChanged();
		footView.showError(getString(R.string.load_failure));
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		vehicleAdapter.setVehicles((ArrayList<VehicleBean.Vehicle>) null);
		listView.setAdapter(vehicleAdapter);
		vehicleAdapter.notifyDataSetChanged();
		footView.showError(getString(R.string.load_failure));
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		String netTag = msg.threadName;
		if ("carBind".equals(netTag)) {
			VehicleBean bean = (VehicleBean) msg.responsebean;
			// vehicles is static, so a null reply keeps the previous list, while an empty first page
			// clears it and a later page adds its rows. It is set to a new empty list only when
			// nothing was ever loaded.
			if (bean != null && bean.detail.vehicleList != null) {
				if (bean.pageNo > 0 && vehicles != null) {
					vehicles.addAll(bean.detail.vehicleList);
				} else {
					vehicles = bean.detail.vehicleList;
				}
				// canLoadMore is opened again only when a page that has a list arrives.
				currentPage = bean.pageNo;
				totalPages = bean.pages;
				canLoadMore = true;
			}
			if(vehicles == null){
				vehicles = new ArrayList<VehicleBean.Vehicle>();
			}
			vehicleAdapter.setVehicles(vehicles);
			
			if (vehicles.size() > 0) {
				footView.showError(getString(R.string.loading_more));
			} else {
				footView.showError(getString(R.string.load_failure));
			}
			vehicleAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_vehiclebind);
		setTitles(getString(R.string.carBind));
		setRightBtn(R.string.cadd, new CarBindAddClickListener(this));
		
		listView = (ListView) findViewById(R.id.vehicle_listview);
		listView.setOnScrollListener(this);
		footView = new MyFootView(this);
		listView.addFooterView(footView, null, false);
		vehicleAdapter = new VehicleAdapter(this);
		listView.setAdapter(vehicleAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads the next page when the list bottom is visible and the current page is not the
		// last. canLoadMore is set by each page that arrives, so one request runs at a time.
		if (totalItemCount > 0 && currentPage != totalPages - 1 && firstVisibleItem + visibleItemCount >= totalItemCount && canLoadMore) {
			canLoadMore = false;
			currentPage = currentPage + 1;
			loadVehicles();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent;
		if (vehicleAdapter.getVehicle(position).isbind.equals("0")) {
			intent = new Intent(CarBindActivity.this, CarSetNoActivity.class);
		} else {
			intent = new Intent(CarBindActivity.this, CarSetHasActivity.class);
		}
		MyApplication.putTempObject("carInfo", vehicleAdapter.getVehicle(position));
		MyApplication.putTempObject("carAdapter", vehicleAdapter);
		startActivityForResult(intent, 100);

	}

	@Override
	public void onResume() {
		super.onResume();
		currentPage = 0;
		loadVehicles();
	}

}
