/*
 * Lists the user's granted vehicles page by page and opens a setup screen for the tapped vehicle.
 * onResume restarts at page 0, and loadVehicles posts the request under the name carBind.
 * uiSuccess merges the page into the static vehicleList, records the server's page number and page
 * count, and sets loading. onScroll uses up that flag when the list reaches its end and asks for
 * the next page, so each successful response allows at most one further request. Error and failure
 * responses empty the adapter and show the network error in the footer.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public class ServiceRenewalActivity extends BaseActivtiy implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView emptyView;
	public VehicleAdapter vehicleAdapter;
	/**
	 * Static, so the loaded list is shared by every instance of this screen and outlives any one
	 * of them.
	 */
	public static ArrayList<VehicleBean.Vehicle> vehicleList;
	/**
	 * pageNum is zero-based; totalPages comes from the last response that carried a list.
	 */
	private int pageNum = 0, totalPages = 0;
	/**
	 * Set by each successful page and cleared by onScroll when it requests the next one.
	 */
	private boolean loading = false;

	private MyFootView footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_listview);

		setTitles(getString(R.string.minemenu_carset));

		emptyView = (TextView) findViewById(R.id.emptyView);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnScrollListener(this);
		footView = new MyFootView(this);
		// The footer is added as not selectable and shows either loading or message text.
		listView.addFooterView(footView, null, false);

		vehicleAdapter = new VehicleAdapter(ServiceRenewalActivity.this);

		listView.setAdapter(vehicleAdapter);

		listView.setOnItemClickListener(this);

	}

	public void loadVehicles() {
		footView.showLoading();
		String postData = PackagePostData.getGrantedVehicleList(pageNum);
		netPost("carBind", postData, VehicleBean.class);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The list reloads from its first page every time the screen resumes, including after a
		// child screen returns.
		pageNum = 0;
		loadVehicles();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
			// With pages = 3, pages 0 to 2 load, and requests stop once pageNum reaches 2.
			if (pageNum != totalPages - 1) {
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {
					if (loading) {
						loading = false;
						pageNum = pageNum + 1;
						loadVehicles();
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Passes a null list to the adapter and sets the adapter on the list again before showing
		// the network error; uiFailure does the same.
		vehicleAdapter.setVehicles((ArrayList<VehicleBean.Vehicle>) null);
		listView.setAdapter(vehicleAdapter);
		vehicleAdapter.notifyDataSetChanged();
		footView.showError(getString(R.string.error_net));
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		vehicleAdapter.setVehicles((ArrayList<VehicleBean.Vehicle>) null);
		listView.setAdapter(vehicleAdapter);
		vehicleAdapter.notifyDataSetChanged();
		footView.showError(getString(R.string.error_net));
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// Only responses to the carBind request are handled here.
		if ("carBind".equals(netMessage.threadName)) {
			VehicleBean carBind = (VehicleBean) netMessage.responsebean;
			// Any first page with a list, an empty one too, replaces the stored list; a later page
			// adds its rows, and the next one may load.
			if (carBind != null && carBind.detail.vehicleList != null) {
				if (carBind.pageNo > 0 && vehicleList != null) {
					vehicleList.addAll(carBind.detail.vehicleList);
				} else {
					vehicleList = carBind.detail.vehicleList;
				}
				// pageNum follows the pageNo the server returned rather than the value that was
				// requested.
				pageNum = carBind.pageNo;
				totalPages = carBind.pages;
				loading = true;
			}
			// With no stored list and no list in the response, an empty list is created so the
			// size check below has a list to read.
			if (vehicleList == null) {
				vehicleList = new ArrayList<VehicleBean.Vehicle>();
			}
			vehicleAdapter.setVehicles(vehicleList);
			// The footer text and the empty view's visibility depend only on whether any vehicle
			// is loaded; onActivityResult repeats this check.
			if (vehicleList.size() > 0) {
				footView.showError(getString(R.string.cardevice_monitor_car_lockcar));
				emptyView.setVisibility(View.VISIBLE);
			} else {
				footView.showError(getString(R.string.error_net));
				emptyView.setVisibility(View.GONE);
			}
			vehicleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 matches the code used in onItemClick.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (vehicleAdapter.getCount() > 0) {
				footView.showError(getString(R.string.cardevice_monitor_car_lockcar));
				emptyView.setVisibility(View.VISIBLE);
			} else {
				footView.showError(getString(R.string.error_net));
				emptyView.setVisibility(View.GONE);
			}
			vehicleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// An isbind of "0" shows a notice and opens CarSetNoActivity; any other value opens
		// CarSetHasActivity. isbind must be non-null.
		if (vehicleAdapter.getVehicle(position).isbind.equals("0")) {
			Toast.makeText(ServiceRenewalActivity.this, R.string.am_notice_carbind, Toast.LENGTH_SHORT).show();
			intent = new Intent(ServiceRenewalActivity.this, CarSetNoActivity.class);
		} else {
			intent = new Intent(ServiceRenewalActivity.this, CarSetHasActivity.class);
		}

		// The vehicle and this adapter are handed to the next screen through the application's
		// temp-object store.
		MyApplication.putTempObject("carInfo", vehicleAdapter.getVehicle(position));
		MyApplication.putTempObject("carAdapter", vehicleAdapter);
		startActivityForResult(intent, 100);
	}
}
