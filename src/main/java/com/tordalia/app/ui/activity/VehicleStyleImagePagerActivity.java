/*
 * Shows a series' pictures in a ViewPager, fetched by series id while a cancellable loading dialog
 * is up. onCreate reads the Series extra, attaches the pager adapter and a page-change listener,
 * then calls loadPictures. The reply lands in uiSuccess, uiError or uiFailure, and each closes the
 * dialog and then either fills the pager and shows a count or shows a message.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleProductPicBean;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.LoadingDialog;

import java.util.ArrayList;

public class VehicleStyleImagePagerActivity extends BaseActivtiy {
	
	TextView countView;
	TextView errorView;
	ViewPager viewPager;
	
	Series series;
	VehicleStyleImagePagerAdapter pagerAdapter;
	
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_style_image_pagers);
		series = getIntent().getParcelableExtra("series");
		setTitle(series.name);
		mActionBar.showBackButton();
		
		countView = (TextView) findViewById(R.id.count);
		errorView = (TextView) findViewById(R.id.error_message);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		pagerAdapter = new VehicleStyleImagePagerAdapter(this, this);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new VehicleStylePageChangeListener(this));
		loadPictures();
	}
	
	private void loadPictures(){
		progressDialog = LoadingDialog.show(this, "", "vehicleProductPic", true, new VehicleStyleCancelListener(this));
		netPost("vehicleProductPic",PackagePostData.vehicleProductPic(series.id), VehicleProductPicBean.class);
	}
	
	/**
	 * Copies the reply's URLs into the adapter's list, replacing any earlier ones. When there is
	 * at least one URL, the count label is formatted with 1 and the total, for example 1 and 8 for
	 * eight pictures; otherwise the no-data message shows.
	 */
	private void showPictures(OFBaseBean baseBean){
		VehicleProductPicBean msg = (VehicleProductPicBean) baseBean;
		ArrayList<String> imageUrls = msg.detail.picList;
		int count = imageUrls.size();
		pagerAdapter.getImageUrls().clear();
		for (int i = 0; i < count; i++) {
			pagerAdapter.getImageUrls().add(imageUrls.get(i));
		}
		pagerAdapter.notifyDataSetChanged();
		if (count > 0) {
			showCount(String.format(getResources().getString(R.string.sticky_header_title), 1, count));
		} else {
			showMessage(getString(R.string.car_image_unreceived_data));
		}
	}
	
	private void showCount(String string) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		countView.setVisibility(View.VISIBLE);
		countView.setText(string);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Visibility is switched first, so the error label takes the place of the count label before
	 * its text is set.
	 */
	private void showMessage(String string) {
		showStatusView();
		errorView.setText(string);
	}
	
	private void showStatusView(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		countView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		showPictures(msg.responsebean);
	}

	@Override
	public void uiError(OFNetMessage msg) {
		// Shows the server's resultNote, while uiFailure below shows msg.errors instead.
		showMessage(msg.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		showMessage(msg.errors);
	}
}
