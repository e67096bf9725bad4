/*
 * Shows the dealer department tied to the current car and its staff, grouped by department.
 * onCreate binds the views and the adapter, reads the current car once into carInfo, then sends
 * two requests tagged "departmentDetail" and "gjauthAdvisers". uiSuccess tells the responses apart
 * by that tag and fills either the detail panel or the staff adapter. The detail response also
 * stores the department's coordinates in the latitude and longitude fields.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.InfoItem;
import com.tordalia.app.adapter.InfoListAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SosPositionBean;
import com.tordalia.app.bean.StaffListBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Introduce4sListActivity extends BaseActivtiy {
	private View detailView;
	TextView deptNameView;
	private TextView distanceView;
	TextView contactPersonView;
	TextView contactPhoneView;
	private TextView salePhoneView;
	private TextView servicePhoneView;
	private TextView deptNoteView;
	private ImageView deptPicView;
	private StickyListHeadersListView staffListView;
	private InfoListAdapter staffAdapter;
	private CarInfo carInfo;
	/**
	 * Filled from the department detail response, not from the device, and null until that
	 * response arrives.
	 */
	String latitude;
	String longitude;

	/**
	 * Shared by all instances. Both the stub and the failure image are ico_nopic, images are
	 * cached in memory and on disc, and RoundedBitmapDisplayer(0) gives a zero corner radius.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ico_nopic)
			.showImageOnFail(R.drawable.ico_nopic).cacheInMemory().cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(0)).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce4s_list);
		setTitles(R.string.introduce4s_activity_title);

		detailView = findViewById(R.id.detailView);
		deptNameView = (TextView) findViewById(R.id.dept_name);
		distanceView = (TextView) findViewById(R.id.distance);
		deptPicView = (ImageView) findViewById(R.id.dept_pic);
		contactPersonView = (TextView) findViewById(R.id.contact_person);
		contactPhoneView = (TextView) findViewById(R.id.contact_person_phone);
		salePhoneView = (TextView) findViewById(R.id.sale_phone);
		servicePhoneView = (TextView) findViewById(R.id.service_phone);
		deptNoteView = (TextView) findViewById(R.id.dept_note);
		staffListView = (StickyListHeadersListView) findViewById(R.id.staff_list);
		staffAdapter = new InfoListAdapter(this);
		staffListView.setAdapter(staffAdapter);

		// carInfo must be set before both loads, because both read it; a null car makes them fall
		// back to the car info store.
		carInfo = MyApplication.getCurrentCar();
		setRightBtn(R.string.all_navi, new Introduce4sPoiClickListener(this));
		loadDepartmentDetail();
		loadStaffList();
	}

	private void loadStaffList() {
		showProgressHUD("", "gjauthAdvisers");
		// Uses the car's authId when there is a car and its authId is non-empty; otherwise it uses
		// the store's loadingCount.
		String authId = carInfo == null ? MyApplication.getCarInfoStore().loadingCount : StringUtils.isEmpty(carInfo.authId) ? MyApplication
				.getCarInfoStore().loadingCount : carInfo.authId;
		String postContent = PackagePostData.queryStaffList(authId);
		netPost("gjauthAdvisers", postContent, StaffListBean.class);
	}

	public void loadDepartmentDetail() {
		showProgressHUD("", "departmentDetail");
		// Same fallback as loadStaffList, but it re-reads MyApplication.getCurrentCar() instead of
		// carInfo; objId becomes empty when there is no car.
		String privId = (MyApplication.getCurrentCar() != null && !TextUtils.isEmpty(MyApplication.getCurrentCar().authId) ? MyApplication
				.getCurrentCar().authId : MyApplication.getCarInfoStore().loadingCount);
		String objId = carInfo == null ? "" : carInfo.objId;
		// These locals hold the device's current position, turned into strings by concatenation,
		// and they shadow the fields that later receive the department's position.
		String latitude = LocationManager.getInstance().getLatitude() + "";
		String longitude = LocationManager.getInstance().getLongitude() + "";
		String postContent = PackagePostData.departmentDetail(privId, objId, latitude, longitude);
		netPost("departmentDetail", postContent, SosPositionBean.class);
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		super.uiError(netMessage);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if (netMessage.threadName.equals("departmentDetail")) {
			// The detail panel only becomes visible once the detail data has arrived.
			detailView.setVisibility(View.VISIBLE);
			SosPositionBean bean = (SosPositionBean) netMessage.responsebean;
			deptNameView.setText(bean.detail.deptName);
			distanceView.setText(bean.detail.distance);
			contactPersonView.setText(bean.detail.contactPerson);
			contactPhoneView.setText(bean.detail.contactPersonPhone);
			salePhoneView.setText(bean.detail.salePhone);
			servicePhoneView.setText(bean.detail.servicePhone);
			deptNoteView.setText(bean.detail.deptNote);
			imageLoader.displayImage(bean.detail.picUrl, deptPicView, displayOptions);
			longitude = bean.detail.longitude;
			latitude = bean.detail.latitude;
		} else if (netMessage.threadName.equals("gjauthAdvisers")) {
			// The adapter's own list is cleared and refilled in place, which is why
			// notifyDataSetChanged is needed at the end.
			ArrayList<InfoItem> list = staffAdapter.getInfos();
			list.clear();
			StaffListBean bean = (StaffListBean) netMessage.responsebean;
			// lastIndex counts department groups from 1 and grows only when a department's name
			// differs from the one just before it. Each staff item gets lastIndex - 1 as its
			// timestamp, so group numbers start at 0. Example: departments A, A, B give 0, 0, 1,
			// while A, B, A give 0, 1, 2 because only neighbours are compared.
			int lastIndex = 1;
			for (int i = 0; i < bean.detail.dataList.size(); i++) {
				if (i >= 1 && !bean.detail.dataList.get(i - 1).deptName.equals(bean.detail.dataList.get(i).deptName)) {
					lastIndex++;
				}
				for (int j = 0; j < bean.detail.dataList.get(i).staffList.size(); j++) {
					StaffListBean.StaffList staffList = bean.detail.dataList.get(i).staffList.get(j);

					InfoItem item = new InfoItem();
					// InfoItem fields are reused: author holds the phone number and source holds
					// the department name.
					item.infoId = staffList.userId;
					item.title = staffList.name;
					item.summary = "";
					item.author = staffList.phone;
					item.imageUrl = staffList.picUrl;
					item.timestamp = lastIndex - 1;
					item.source = bean.detail.dataList.get(i).deptName;
					list.add(item);
				}
			}
			staffAdapter.notifyDataSetChanged();
		}
	}
}
