/*
 * Shows a paged list of businesses of one category near the device's current position, and opens a
 * business's detail page on tap. onCreate reads the category and title from the intent, wires the
 * pull-to-load container and the adapter, and requests page 1 at the location manager's last
 * coordinates. Each request sends its page number as the message object. uiSuccess reads that
 * number back to decide whether to clear the adapter and how many pages the container may still
 * ask for. The container's page listener and the map button listener are both built with this
 * activity.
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
import com.tordalia.app.bean.ServiceListBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SpecialPullListVeiwContainer;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

import java.util.List;

public class ServiceListActivity extends BaseActivtiy implements AdapterView.OnItemClickListener {
	int category;
	List<ServiceListBean.Business> businessList;
	BusinessListAdapter adapter;
	double currentLng;
	double currentLat;
	int titleName;
	private ListView listView;
	SpecialPullListVeiwContainer listContainer;

	private void setItemClickListener() {
		listView.setOnItemClickListener(this);
	}

	int pageNum = 1;

	/**
	 * Converts the given lat/lng through CoordinateConverter, then posts the converted coordinates
	 * as strings with the category as type. pageNum travels as the net message object so uiSuccess
	 * can tell which page answered.
	 */
	public void loadBusinessList(double lng, double lat, int type, int pageNum) {
		showProgressHUD("findBusinessList");
		// convert the position before posting it
		CoordinatePoint point = CoordinateConverter.convert(new CoordinatePoint(lat, lng));
		String postdata = PackagePostData.findBusinessList(String.valueOf(point.longitude),String.valueOf(point.latitude), type + "", pageNum);
		showProgressHUD("findBusinessList");
		netPost("findBusinessList", postdata, ServiceListBean.class, pageNum);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 with RESULT_OK reloads from page 1, so the adapter is cleared when that
		// response arrives.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			loadBusinessList(currentLng, currentLat, category, 1);

			adapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_listpullviewcontainer);

		category = getIntent().getIntExtra("category", 1);
		titleName = getIntent().getIntExtra("titleName", 1);
		setTitles(titleName);
		setRightBtn(R.string.service_map, new ServiceMapClickListener(this));
		listContainer = (SpecialPullListVeiwContainer) findViewById(R.id.listContainer);
		listContainer.setPageListener(new ServicePageListener(this));
		listContainer.setStartPage(1);

		listView = listContainer.getListView();

		adapter = new BusinessListAdapter(this, this);
		listView.setAdapter(adapter);
		setItemClickListener();
		currentLng = LocationManager.getInstance().getLongitude();
		currentLat = LocationManager.getInstance().getLatitude();
		loadBusinessList(currentLng, currentLat, category, 1);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ServiceListBean.Business business = (ServiceListBean.Business) parent.getAdapter().getItem(position);
		Intent intent = new Intent(ServiceListActivity.this, ServiceDetailWebActivity.class);
		// The business goes to the detail screen through the application's temp-object store, not
		// through the intent; the screen is started with request code 1000.
		MyApplication.putTempObject("Business", business);
		intent.putExtra("category", category);
		startActivityForResult(intent, 1000);

	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		// finishLoad runs on every completed request, before the base class handling.
		listContainer.finishLoad();
		super.uiFinish(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		ServiceListBean serviceListBean = (ServiceListBean) netMessage.responsebean;
		int pageNum = (Integer) netMessage.object;
		// fewer records than a page means this page is the last one
		if (serviceListBean.totalRecordNum < ServerConfig.maxPageSize) {
			listContainer.setTotalPages(pageNum);
		} else {
			// A full page, e.g. pageNum 2 with totalRecordNum at maxPageSize, sets 3 total pages,
			// so the container may still request page 3.
			listContainer.setTotalPages(pageNum + 1);
		}
		businessList = serviceListBean.detail.dataList;
		// Page 1 replaces the list; every later page appends to it.
		if(pageNum == 1){
			adapter.clear();
			}
		// The footer is hidden only when the page brought rows; a null or empty page leaves it as
		// it was.
		if ((businessList != null) && (businessList.size() != 0)) {
			for (ServiceListBean.Business business : serviceListBean.detail.dataList) {
				adapter.getBusinesses().add(business);
			}
			listContainer.hideFooter();
		}
		adapter.notifyDataSetChanged();

	}
}
