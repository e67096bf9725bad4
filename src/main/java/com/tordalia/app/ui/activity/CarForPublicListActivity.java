/*
 * A paged list of vehicles near a point, built on AbstractPathLikeListActivity. The latitude and
 * longitude come from extras on the starting intent. loadData posts findVehicleListByPoint for
 * pageNo, and uiSuccess passes the reply's vehicle list to onPageLoaded.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleListAdapter;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class CarForPublicListActivity extends AbstractPathLikeListActivity<VehicleListBean.Vehicle> {

	@Override
	protected void loadData() {
		cancelNet("findVehicleListByPoint");
		// No request is sent when the activity has no intent.
		if (getIntent() != null) {
			String lng = getIntent().getStringExtra("longitude");
			String lat = getIntent().getStringExtra("latitude");
			footView.showLoading();
			netPost("findVehicleListByPoint", PackagePostData.findVehicleListByPoint(lat, lng, pageNo), VehicleListBean.class);
		}
	}

	/**
	 * Resets the loaded flag, returns to page 0 and empties the adapter before reloading, so the
	 * first reply starts a fresh list.
	 */
	protected void resetList() {
		loaded = false;
		pageNo = 0;
		VehicleListAdapter mAdapter = (VehicleListAdapter) adapter;
		mAdapter.getItems().clear();
		mAdapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarWidth(R.dimen.activity_horizontal_margin);
		initList(R.string.vehicle_pick, new VehicleListAdapter(this, actionBarWidth));
		listView.setOnItemClickListener(new CarForPublicListItemClickListener(this));
		mActionBar.setRightButtonListener(new CarForPublicListRefreshClickListener(this));
	}
	
	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.onPageLoaded(msg, ((VehicleListBean)msg.responsebean).detail.vehicleList);
	}
}
