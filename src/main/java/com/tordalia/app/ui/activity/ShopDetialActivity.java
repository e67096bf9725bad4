/*
 * Shows a shop's details, fetched by id, and can hand them on to the map screen. onCreate reads
 * isVendor, the fallback icon URL and the poi id from the intent, binds the views, and posts the
 * cxzPoiDetail request. uiSuccess stores the response in poiDetail and fills the views. onClickAdd
 * passes those fields to PoiSearchResultMapActivity and does nothing until the response has
 * arrived.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.PoiDetailBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopDetialActivity extends BaseActivtiy {

	ImageView logoView;

	TextView nameView;
	TextView addressView;
	TextView serviceTimeView;
	TextView detailView;
	TextView telephoneView;

	TextView actionView;

	/**
	 * A value of 1 marks a vendor and hides the action view; the value is also sent with the
	 * request as a string.
	 */
	int isVendor;

	/**
	 * Passed in by the caller and used when the shop's own image is empty.
	 */
	String iconUrl;

	PoiDetailBean poiDetail;
	public void bindViews() {
		logoView = (ImageView) findView(R.id.logo);
		nameView = (TextView) findView(R.id.name);
		addressView = (TextView) findView(R.id.address);
		serviceTimeView = (TextView) findView(R.id.servicetime);
		detailView = (TextView) findView(R.id.detail);
		actionView = (TextView) findView(R.id.action);
		telephoneView = (TextView) findView(R.id.phone);
	}

	public void loadPoiDetail(String poiId, String isVendor) {
		// The progress HUD uses the same name as the request.
		showProgressHUD("", "cxzPoiDetail");
		String postData = PackagePostData.cxzPoiDetail(poiId, isVendor);
		netPost("cxzPoiDetail", postData, PoiDetailBean.class);
	}

	public void onClickAdd(View v) {
		if (poiDetail == null)
			return;
		Intent intent = new Intent(ShopDetialActivity.this, PoiSearchResultMapActivity.class);
		intent.putExtra("poi_id", poiDetail.detail.poiId);
		intent.putExtra("poi_name", poiDetail.detail.poiName);
		intent.putExtra("poi_address", poiDetail.detail.address);
		intent.putExtra("poi_tele", poiDetail.detail.telephone);
		intent.putExtra("poi_type", poiDetail.detail.categoryId);
		intent.putExtra("poi_desc", poiDetail.detail.detail);
		intent.putExtra("longitudeString", poiDetail.detail.longitude);
		intent.putExtra("latitudeString", poiDetail.detail.latitude);
		// isVendor is forwarded as the int read in onCreate.
		intent.putExtra("isVendor", isVendor);
		intent.putExtra("iconUrl", poiDetail.detail.logo);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detial);
		setTitles(R.string.shop_detial);
		isVendor = getIntent().getIntExtra("isVendor", 0);
		iconUrl = getIntent().getStringExtra("iconUrl");
		bindViews();
		if (isVendor == 1)
			actionView.setVisibility(View.GONE);
		loadPoiDetail(getIntent().getStringExtra("poiId"), isVendor + "");
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// Storing poiDetail here is what lets onClickAdd proceed. poiImg must be non-null for the
		// equals check below.
		poiDetail = (PoiDetailBean) netMessage.responsebean;
		nameView.setText(poiDetail.detail.poiName);
		addressView.setText(poiDetail.detail.address);
		// Opening and closing times are joined with a hyphen.
		serviceTimeView.setText(poiDetail.detail.serviceTimeStart + "-" + poiDetail.detail.serviceTimeEnd);
		detailView.setText(poiDetail.detail.detail);
		telephoneView.setText(poiDetail.detail.telephone);

		// fall back to the passed icon when the shop has no picture
		ImageLoader.getInstance().displayImage(poiDetail.detail.poiImg.equals("") ? iconUrl : poiDetail.detail.poiImg, logoView, displayOptions);
	}

	/**
	 * Static, so it is built once and shared by every instance. The same default image serves as
	 * the stub and for an empty URI, with memory and disk caching and a corner radius of 0.
	 */
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.shop_default).showImageForEmptyUri(R.drawable.shop_default)
			.cacheInMemory().cacheOnDisc()
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
}
