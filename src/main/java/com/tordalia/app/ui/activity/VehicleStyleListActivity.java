/*
 * Lists the car styles of one series beneath a header that shows the series picture, name,
 * displacement list, level and gallery count. onCreate fills the header from the Series extra and
 * calls requestStyles. showStyles turns the reply into Car rows, and clicks on the picture, a row
 * or the right button go to listener objects built with this activity.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.CarAdapter;
import com.tordalia.app.bean.VehicleStyleInfoBean;
import com.tordalia.app.info.Car;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VehicleStyleListActivity extends BaseActivtiy {
	ImageView seriesImage;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	TextView countView;
	StickyListHeadersListView stickyListView;
	CarAdapter styleAdapter;
	Series series;
	String brandId;

	/**
	 * Shows the progress HUD, then posts the series id with style names and an auth id under the
	 * vehicleStyleInfoV1 tag that uiSuccess checks.
	 */
	private void requestStyles() {
		showProgressHUD("", "vehicleStyleInfoV1");
		String styleNames = null;

		// The style names come from the current car's vspId, unless there is no current car or
		// vspId equals "", in which case the car info store's styleNames is used.
		if (MyApplication.getCurrentCar() == null) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		} else {
			styleNames = MyApplication.getCurrentCar().vspId;
		}
		if ("".equals(styleNames)) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		}

		// authid follows the same rule: it is the current car's authId, else the store's
		// serviceTypeBox when there is no car or the id equals "".
		String authid = null;
		if (MyApplication.getCurrentCar() != null) {
			authid = MyApplication.getCurrentCar().authId;
		} else {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		if ("".equals(authid)) {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		netPost("vehicleStyleInfoV1", PackagePostData.cmsGetStyleOfSeries(series.id, styleNames, authid), VehicleStyleInfoBean.class);

	}

	/**
	 * Appends one Car per returned style to the adapter's list, copying year, id, name and both
	 * prices; recommendPrice and merchantPrice are the fields the detail activity's
	 * reference-price row reads.
	 */
	private void showStyles(OFBaseBean baseBean) {
		VehicleStyleInfoBean msg = (VehicleStyleInfoBean) baseBean;
		ArrayList<VehicleStyleInfoBean.Style> stylesList = msg.detail.dataList;

		for (int i = 0; i < stylesList.size(); i++) {
			VehicleStyleInfoBean.Style info = stylesList.get(i);
			Car car = new Car();
			car.styleYear = info.styleYear;
			car.styleId = info.styleId;
			car.styleName = info.styleName;
			car.recommendPrice = info.recommondPrice;
			car.merchantPrice = info.merchantPrice;
			styleAdapter.getCars().add(car);
		}
		styleAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vehicle_style_list);
		series = getIntent().getParcelableExtra("series");
		brandId = getIntent().getStringExtra("brandId");
		setTitles(series.name);
		mActionBar.showBackButton();
		setRightBtn(R.string.vehicle_style_purchase_vehicle, new VehicleStyleBrandStoreClickListener(this));

		seriesImage = (ImageView) findViewById(R.id.iv_series_pic);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		detailView = (TextView) findViewById(R.id.detail);
		countView = (TextView) findViewById(R.id.tv_series_pic_msg);
		stickyListView = (StickyListHeadersListView) findViewById(R.id.sticky_list_view);
		styleAdapter = new CarAdapter(this);
		stickyListView.setAdapter(styleAdapter);
		countView.setText(series.galleryCount);
		titleView.setText(series.name);
		subtitleView.setText(series.displacementList);
		detailView.setText(series.level);
		findViewById(R.id.layout_series_pic).setOnClickListener(new VehicleStyleImageClickListener(this));
		stickyListView.setOnItemClickListener(new VehicleStyleItemClickListener(this));

		// The "{0}" placeholder in the series image URL is filled with "3" before loading.
		String str = series.imageUrl.replace("{0}", "3");
		ImageLoader.getInstance().displayImage(str, seriesImage, MyApplication.imageLoader);
		requestStyles();
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		// The base handler runs first, and rows are built only for the vehicleStyleInfoV1 reply.
		if ("vehicleStyleInfoV1".equals(msg.threadName)) {
			showStyles(msg.responsebean);
		}
	}
}
