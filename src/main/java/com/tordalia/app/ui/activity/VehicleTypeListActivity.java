/*
 * Lets the user pick a car series in two steps: a letter-indexed brand list, then a sticky-header
 * list of that brand's series. Both are fetched by posts that carry style names and an auth id
 * taken from the current car or the car info store. onCreate shows the actions pane, wires both
 * lists and calls requestBrands, while requestSeries takes a brand id. uiSuccess tells the two
 * replies apart by thread name, hides the matching loading view, and calls showBrands or
 * showSeries; showSeries then switches the ActionsContentView to its content pane.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.LetterIndexAdapter;
import com.tordalia.app.adapter.SeriesAdapter;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.CmsGetSeriesOfBrandBean;
import com.tordalia.app.info.BrandInfo;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.actioncontent.ActionsContentView;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

public class VehicleTypeListActivity extends BaseActivtiy {
	private View brandLoadingView;
	private View seriesLoadingView;
	private ActionsContentView actionsContentView;
	private IndexerHeadersListView indexListView;
	private StickyListHeadersListView seriesListView;
	String brandId;
	LetterIndexAdapter brandAdapter;
	SeriesAdapter seriesAdapter;

	/**
	 * Uses the same fallback as requestSeries: vspId and authId from the current car, or
	 * styleNames and serviceTypeBox from the car info store when no car is set or its value equals
	 * "".
	 */
	private void requestBrands() {
		brandLoadingView.setVisibility(View.VISIBLE);

		String styleNames = null;

		if (MyApplication.getCurrentCar() == null) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		} else {
			styleNames = MyApplication.getCurrentCar().vspId;
		}
		if ("".equals(styleNames)) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		}
		String authid = null;
		if (MyApplication.getCurrentCar() != null) {
			authid = MyApplication.getCurrentCar().authId;
		} else {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		if ("".equals(authid)) {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		netPost("getBrandInfoV2", PackagePostData.cmsGetBrandInfo(styleNames, authid), BrandBean.class);
	}

	/**
	 * Replaces the brand entries with one BrandInfo per reply item; the logo URL is the database's
	 * imageBaseUrl with logopath appended.
	 */
	private void showBrands(OFBaseBean baseBean) {
		BrandBean msg = (BrandBean) baseBean;
		ArrayList<BrandBean.BrandInfo> brandsList = (ArrayList) msg.detail.dataList;
		brandAdapter.getEntries().clear();

		for (int i = 0; i < brandsList.size(); i++) {
			BrandBean.BrandInfo info = brandsList.get(i);
			BrandInfo brandInfo = new BrandInfo();
			brandInfo.id = info.id;
			brandInfo.name = info.name;
			brandInfo.imageUrl = MyApplication.getDatabase().imageBaseUrl + info.logopath;
			brandInfo.letter = info.sortTag;
			// A blank or "0" sort tag is filed under "#", so all such brands share one index
			// letter.
			if ("".equals(brandInfo.letter.trim()) || "0".equals(brandInfo.letter.trim())) {
				brandInfo.letter = "#";
			}
			brandAdapter.getEntries().add(brandInfo);
		}
		brandAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the series loading view and posts the given brand id with the same style-name and
	 * auth-id fallback as requestBrands; the reply reaches uiSuccess as vehicleProductInfoV2.
	 */
	void requestSeries(String brandId) {
		seriesLoadingView.setVisibility(View.VISIBLE);
		String styleNames = null;

		if (MyApplication.getCurrentCar() == null) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		} else {
			styleNames = MyApplication.getCurrentCar().vspId;
		}
		if ("".equals(styleNames)) {
			styleNames = MyApplication.getCarInfoStore().styleNames;
		}
		String authid = null;
		if (MyApplication.getCurrentCar() != null) {
			authid = MyApplication.getCurrentCar().authId;
		} else {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		if ("".equals(authid)) {
			authid = MyApplication.getCarInfoStore().serviceTypeBox;
		}
		netPost("vehicleProductInfoV2", PackagePostData.cmsGetSeriesOfBrand(brandId, styleNames, authid), CmsGetSeriesOfBrandBean.class);
	}

	private void showSeries(OFBaseBean baseBean) {
		CmsGetSeriesOfBrandBean msg = (CmsGetSeriesOfBrandBean) baseBean;
		ArrayList<CmsGetSeriesOfBrandBean.SeriesInfo> seriesList = msg.detail.dataList;
		seriesAdapter.getSeriesList().clear();
		// Header ids start at 1 and rise by one each time a non-empty parent name differs from the
		// last one seen; an empty parent keeps the current id and leaves preParent as it was.
		// Example: parents "", "A", "A", "", "B" get ids 1, 2, 2, 2, 3.
		long sectionIndex = 1L;
		String preParent = "";
		for (int i = 0; i < seriesList.size(); i++) {
			CmsGetSeriesOfBrandBean.SeriesInfo info = seriesList.get(i);
			Series series = new Series();
			series.id = info.id;
			series.name = info.name;
			series.parentName = info.parentName;
			series.priceRange = info.priceRange;
			series.imageUrl = info.imageUrl;
			series.galleryCount = info.galleryCount;
			series.level = info.level;
			series.displacementList = info.displacementList;
			// a new section header starts whenever the parent name changes
			if (!TextUtils.isEmpty(series.parentName)) {
				if (!series.parentName.equals(preParent)) {
					preParent = series.parentName;
					sectionIndex++;
				}
			}
			series.setHeaderId(sectionIndex);
			seriesAdapter.getSeriesList().add(series);
		}
		seriesAdapter.notifyDataSetChanged();
		// After filling, the list jumps back to the first series when any exist, and the content
		// pane is shown even when the list is empty.
		if (seriesAdapter.getCount() > 0) {
			seriesListView.setSelection(0);
		}
		actionsContentView.showContent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_type);
		setTitles(R.string.vehicle_type_select_msg);
		mActionBar.showBackButton();
		actionsContentView = (ActionsContentView) findViewById(R.id.actions_content);
		// The actions pane is shown first; showSeries switches to the content pane once a series
		// reply arrives.
		actionsContentView.showActions();

		indexListView = (IndexerHeadersListView) findViewById(R.id.listview_series);
		brandLoadingView = findViewById(R.id.view_loading_brand);
		brandLoadingView.setVisibility(View.GONE);
		brandAdapter = new LetterIndexAdapter(this);
		indexListView.setAdapter(brandAdapter);
		indexListView.setFastScrollEnabled(true);
		indexListView.setOnItemClickListener(new VehicleTypeSelectListener(this));
		// requestBrands runs before the series list is set up; it touches only brandLoadingView,
		// which is already found above, and its reply is handled in uiSuccess.
		requestBrands();

		seriesListView = (StickyListHeadersListView) findViewById(R.id.slv_series);
		seriesLoadingView = findViewById(R.id.view_loading_series);
		seriesLoadingView.setVisibility(View.GONE);
		seriesAdapter = new SeriesAdapter(this);
		seriesListView.setAdapter(seriesAdapter);
		seriesListView.setOnItemClickListener(new VehicleTypeSeriesClickListener(this));
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		// threadName matches the tag given to netPost, so each reply goes to its own show method
		// and hides its own loading view.
		if (msg.threadName.equals("getBrandInfoV2")) {
			brandLoadingView.setVisibility(View.GONE);
			showBrands(msg.responsebean);
		} else if (msg.threadName.equals("vehicleProductInfoV2")) {
			seriesLoadingView.setVisibility(View.GONE);
			showSeries(msg.responsebean);
		}
	}
}
