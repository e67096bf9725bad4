/*
 * Lets the user pick a vehicle brand, then a series, then a style, and returns the choice to the
 * caller. onCreate wires the lists, and initData then requests the hot brands and the full brand
 * list. Each reply reaches uiSuccess under its request tag and fills the matching adapter.
 * loadProducts and loadStyles fetch the next stage for a given brand or product id. When a style
 * reply is empty, the activity finishes with RESULT_OK and an intent built from the public
 * selection fields.
 */
package com.tordalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.BrandListAdapter;
import com.tordalia.app.adapter.SeriesAdapter2;
import com.tordalia.app.adapter.StyleAdapter;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.HotBrandInfoListbean;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.bean.VehicleStyleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.HorizontalListView;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

//品牌车系
@SuppressLint("NewApi")
public class CarSelectActivity extends BaseActivtiy {
	HorizontalListView hotBrandList;
	IndexerHeadersListView brandIndexList;
	View brandPanel;

	ListView seriesListView;
	View seriesPanel;

	ListView styleListView;

	/**
	 * Each list is replaced wholesale by the next reply of its kind.
	 */
	List<HotBrandInfoListbean.HotBrandInfo> hotBrands;
	List<BrandBean.BrandInfo> brands;
	List<VehicleProductInfoV2Bean.SeriesInfo> seriesItems;
	List<VehicleStyleBean.VehicleStyle> styleItems;
	/**
	 * A new instance is created for every hot-brand reply and set on the horizontal list.
	 */
	CarSelectAdapter hotBrandListener;
	BrandListAdapter brandAdapter;
	SeriesAdapter2 seriesAdapter;
	StyleAdapter styleAdapter;
	/**
	 * The selection fields are only read in this class, when a style reply is empty. A name still
	 * null is appended by StringBuffer as the text "null".
	 */
	public String brandName = null;
	public String seriesName = null;
	public String styleName = null;
	public String brandId;
	public String productId;
	public String vehicleId;
	public String styleId;
	public String seriesId;
	public String displacement;
	public String transmissionType;
	protected DisplayImageOptions displayOptions;

	/**
	 * Never changed in this class, so loadBrands always takes its empty-id branch here.
	 */
	int useAccount = 0;

	/**
	 * The brand list gets its adapter at once, while the series and style lists get theirs only
	 * when a reply arrives.
	 */
	private void initData() {
		loadHotBrands();
		loadBrands();
		brandAdapter = new BrandListAdapter(this);
		brandIndexList.setAdapter(brandAdapter);
		brandIndexList.setFastScrollEnabled(true);
		seriesAdapter = new SeriesAdapter2(this);
		styleAdapter = new StyleAdapter(this);
	}

	private void initViews() {
		hotBrandList = (HorizontalListView) findViewById(R.id.car_select_hot_brand_list);
		hotBrandList.setOnItemClickListener(new CarSelectBrandClickListener(this));
		brandIndexList = (IndexerHeadersListView) findViewById(R.id.car_select_brand_indexlist);
		brandIndexList.setOnItemClickListener(new CarSelectSeriesClickListener(this));
		brandIndexList.setOnScrollListener(new CarSelectScrollListener(this));

		seriesListView = (ListView) findViewById(R.id.car_select_series_list);
		seriesListView.setOnItemClickListener(new CarSelectModelClickListener(this));
		seriesListView.setOnScrollListener(new CarSelectScrollStopListener(this));
		styleListView = (ListView) findViewById(R.id.car_select_model_list);
		styleListView.setOnItemClickListener(new CarSelectStyleClickListener(this));
		brandPanel = findViewById(R.id.car_select_series_panel);
		seriesPanel = findViewById(R.id.car_select_model_panel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_select);
		mActionBar.hideCarButton();
		setTitles(getString(R.string.myrecevice_select));
		// Uses the camera drawable both while loading and for empty URIs, caches in memory and on
		// disc, and applies a corner radius of 0.
		this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.photo_camera).showImageForEmptyUri(R.drawable.photo_camera).cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
		// initViews must run first because initData sets the adapter on brandIndexList, which
		// initViews assigns.
		initViews();
		initData();
	}

	/**
	 * Despite the name, it always shows the view and never hides it.
	 */
	public void toogleView(View view) {
		showView(view);
	}

	public void hideView(View view) {
		// The slide-out animation starts on a view that is set to GONE at once.
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_out_right));
		view.setVisibility(View.GONE);
	}

	public void showView(View view) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in_right);
		// The view is made visible before its slide-in animation starts, so the animation plays on
		// a shown view.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if ("getHotBrandInfo".equals(netMessage.threadName)) {
			HotBrandInfoListbean bean = (HotBrandInfoListbean) netMessage.responsebean;
			hotBrands = bean.detail.dataList;
			hotBrandListener = new CarSelectAdapter(this);
			hotBrandList.setListAdapter(hotBrandListener);
		} else if ("vehicleBrandInfoV3".equals(netMessage.threadName)) {
			BrandBean bean = (BrandBean) netMessage.responsebean;
			brands = bean.detail.dataList;
			brandAdapter.setBrands(brands);
		} else if ("vehicleProductInfoV3".equals(netMessage.threadName)) {
			VehicleProductInfoV2Bean bean = (VehicleProductInfoV2Bean) netMessage.responsebean;
			seriesItems = bean.detail.dataList;
			// The adapter is set again on every reply, which resets the series list before the new
			// data is loaded.
			seriesListView.setAdapter(seriesAdapter);
			seriesAdapter.setSeries(seriesItems);
		} else if ("vehicleStyleInfoV3".equals(netMessage.threadName)) {
			VehicleStyleBean bean = (VehicleStyleBean) netMessage.responsebean;
			styleItems = bean.detail.dataList;
			// An empty style list ends the flow. With brandName "A" and seriesName "B", the result
			// is "A-B" plus brandId, productId and styleId. The size check in the next branch
			// always holds when this one does not.
			if (styleItems.size() == 0) {
				Intent intent = new Intent();
				intent.putExtra("vehicleModel", new StringBuffer().append(brandName).append("-").append(seriesName).toString());
				intent.putExtra("brandId", brandId);
				intent.putExtra("productId", productId);
				intent.putExtra("styleId", styleId);
				setResult(RESULT_OK, intent);
				finish();
			} else if (styleItems.size() > 0) {
				styleListView.setAdapter(styleAdapter);
				styleAdapter.setStyles(styleItems);
			}
		}
	}

	//加载系列
	final void loadProducts(String brandId) {
		// Uses the current car's vspId, or the stored car info's when there is no current car, and
		// falls back to the stored value when that is empty.
		String brandBeanStore = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().vspId : MyApplication.getCurrentCar().vspId;
		String brandBeanStoreId = "";
		if ("".equals(brandBeanStore)) {
			brandBeanStoreId = MyApplication.getCarInfoStore().vspId;
		} else {
			brandBeanStoreId = brandBeanStore;
		}
		showProgressHUD("vehicleProductInfoV3");
		// The request sends only the brand id, with an empty second argument.
		netPost("vehicleProductInfoV3", PackagePostData.vehicleProductInfoV3(brandId, ""), VehicleProductInfoV2Bean.class);
	}

	//加载热门品牌
	private void loadHotBrands() {
		showProgressHUD("getHotBrandInfo");
		netPost("getHotBrandInfo", PackagePostData.getHotBrandInfo(), HotBrandInfoListbean.class);

	}

	void loadStyles(String productId) {
		showProgressHUD("vehicleStyleInfoV3");
		// The reply arrives tagged "vehicleStyleInfoV3" and either fills the style list or
		// finishes the activity.
		netPost("vehicleStyleInfoV3", PackagePostData.vehicleStyleNewList(productId), VehicleStyleBean.class);
	}

	//加载品牌
	private void loadBrands() {
		String vspId = "";
		String authId = "";
		// With useAccount at 0, both ids are sent empty. Otherwise each id comes from the current
		// car, or from the stored car info when the car is missing or its value is empty.
		if (useAccount == 0) {
			vspId = "";
			authId = "";
		} else {
			vspId = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().vspId : MyApplication.getCurrentCar().vspId;
			if ("".equals(vspId)) {
				vspId = MyApplication.getCarInfoStore().vspId;
			}
			authId = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().authId : MyApplication.getCurrentCar().authId;
			if ("".equals(authId)) {
				authId = MyApplication.getCarInfoStore().authId;
			}
		}

		showProgressHUD("vehicleBrandInfoV3");
		netPost("vehicleBrandInfoV3", PackagePostData.getBrandInfoV3(vspId, authId), BrandBean.class);
	}
}
