/*
 * Lists second-hand cars page by page, with three rows of filter buttons built from paired label
 * and code string arrays. loadVehicles posts the current brand, type, price and city filters with
 * the current auth id, a page size of 10 and pageNo; when pageNo is 0 it first empties the
 * adapter. uiSuccess takes pageNo and pageCount from the response and appends the cars to the list
 * the adapter was built on. uiFinish re-arms canLoad, and the error callbacks set loadFailed.
 * Paging state and filters are package-visible fields of the activity that the listener objects
 * receive.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.OnCarClickListener;
import com.tordalia.app.adapter.SecondHandCarAdapter;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.bean.SecondHandCarBean.SecondHandCar;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.ui.view.StateRadioButton;
import com.tordalia.app.ui.widget.MyFootView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class SecondHandCarActivity extends MenuPathActivity {
	
	RadioGroup brandGroup;
	RadioGroup priceGroup;
	RadioGroup styleGroup;
	
	/**
	 * The adapter is built on this list, so cars appended in uiSuccess appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<SecondHandCar> cars=new ArrayList<SecondHandCarBean.SecondHandCar>();
	
	DisplayImageOptions imageOptions;
	
	String sortOrder="";
	String keyword="";
	String region="";
	
	int pageNo=0;
	private final int pageSize=10;
	boolean canLoad = true;
	// Set when the last request failed, so the next scroll asks for the same page again.
	boolean loadFailed;
	int pageCount=0;
	
	private ListView listView ;
	private SecondHandCarAdapter carAdapter;
	MyFootView footView;
	
	String brandFilter;
	String typeFilter;
	String priceFilter;
	String cityCode;
	CityListDialog choiceDialog;

	/**
	 * @param text
	 *            控制显示
	 */
	private View createFilterButton(String text, final String filterString) {
		StateRadioButton button = new StateRadioButton(getApplication());
		button.setStateDrawables(text, R.drawable.style_button_back_hilight, R.drawable.style_button_back);
		button.setOnClickListener(new SecondHandCarTypeClickListener(this, button, filterString));
		return button;

	}

	private View createIndexedFilterButton(String text, final String filterString, int index) {
		StateRadioButton button = new StateRadioButton(getApplication());
		button.setStateDrawables(text, R.drawable.style_button_back_hilight, R.drawable.style_button_back);
		button.setOnClickListener(new SecondHandCarLevelClickListener(this, button, filterString));
		return button;

	}

	private View createPriceFilterButton(String text, final String filterString) {
		StateRadioButton button = new StateRadioButton(getApplication());
		button.setStateDrawables(text, R.drawable.style_button_back_hilight, R.drawable.style_button_back);
		button.setOnClickListener(new SecondHandCarFilterClickListener(this, button, filterString));
		return button;

	}
	
	public void loadVehicles(){
		// Page 0 means a fresh query, so the items are cleared and the list redrawn before the
		// first page arrives.
		if (pageNo==0) {
			carAdapter.clearItems();// items置空
			carAdapter.notifyDataSetChanged();
		}
		footView.showLoading();
		
		String authId = "";
		// Uses the current car's auth id when it is non-empty, and otherwise the one from the car
		// info store.
		if (MyApplication.getCurrentCar()!=null&&!TextUtils.isEmpty(MyApplication.getCurrentCar().authId)) {
			authId = MyApplication.getCurrentCar().authId;
		}else{
			authId = MyApplication.getCarInfoStore().authId;
		}
		netPost("getSecondhandVehicleList", PackagePostData.getSecondhandVehicleList(brandFilter,typeFilter,priceFilter,cityCode, authId ,pageSize, pageNo), SecondHandCarBean.class);
	}
	
	@Override
    public void onViewsReady() {
	    // The city dialog is created on the first call and reused on later ones.
	    if (choiceDialog == null) {
			choiceDialog = new CityListDialog(this, "");
			choiceDialog.setListener(new SecondHandCarSelectListener(this));
		}
		choiceDialog.show();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		initViews();
		setTitles(R.string.str_second_hand_chooseCar);
		mActionBar.applyDefaultStyle();
		setRightBtn(R.string.second_hand_sale, new SecondHandCarSellClickListener(this));
		// The title and cityCode both start from the stored car info, so the first query is for
		// that city.
		titleView.setText(MyApplication.getCarInfoStore().cityName);
		actionButton.setText(getString(R.string.more));
		cityCode=MyApplication.getCarInfoStore().cityCode;//城市code
		RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 10 left and right, 5 top and bottom.
		params.setMargins(10, 5, 10, 5);
		brandGroup = (RadioGroup) findViewById(R.id.brandGroup);
		priceGroup = (RadioGroup) findViewById(R.id.priceGroup);
		styleGroup = (RadioGroup) findViewById(R.id.styleGroup);
		String[] brandFilters = getResources().getStringArray(R.array.second_hand_car_brand);
		String[] brandCodes = getResources().getStringArray(R.array.second_hand_car_brand_codes);
		String[] levelFilters = getResources().getStringArray(R.array.second_hand_car_level);
		String[] levelCodes = getResources().getStringArray(R.array.second_hand_car_level_codes);
		String[] priceFilters = getResources().getStringArray(R.array.second_hand_car_filter);
		String[] priceCodes = getResources().getStringArray(R.array.second_hand_car_filter_codes);
		
		DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
		// The stub image and the empty-URI image are the same placeholder; RGB_565 stores two
		// bytes per pixel, half of what ARGB_8888 needs.
		imageOptions = builder1.showStubImage(R.drawable.default_img_320_480).showImageForEmptyUri(R.drawable.default_img_320_480).cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		listView=(ListView) findViewById(R.id.listView);
		footView = new MyFootView(this);
		// The footer is added before setAdapter and is not selectable; it shows loading, error and
		// end-of-list text.
		listView.addFooterView(footView, null, false);
		carAdapter = new SecondHandCarAdapter(this, cars);
		listView.setAdapter(carAdapter);
		carAdapter.setListener(adapterListener);
		
		footView.showLoading();

		// Each label is paired with the code at the same index, so each code array must be at
		// least as long as its label array.
		for (int i = 0, count = brandFilters.length; i < count; i++) {
			brandGroup.addView(createIndexedFilterButton(brandFilters[i], brandCodes[i], i), params);
		}
		for (int i = 0, count = levelFilters.length; i < count; i++) {
			priceGroup.addView(createFilterButton(levelFilters[i], levelCodes[i]), params);
		}
		for (int i = 0, count = priceFilters.length; i < count; i++) {
			styleGroup.addView(createPriceFilterButton(priceFilters[i], priceCodes[i]), params);
		}

		listView.setClickable(false);
		listView.setOnScrollListener(new SecondHandCarScrollListener(this));
		loadVehicles();
	}
	
	
	@Override
	public void onResume() {
		// The check runs one second later on the main thread, because this Handler is created on
		// the UI thread.
		new Handler().postDelayed(new SecondHandCarCheckRunnable(this), 1000);
		super.onResume();
	}
	
	
	@Override
	public void uiError(OFNetMessage netMessage) {
		loadFailed = true;
		footView.showError(netMessage.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		loadFailed = true;
	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		// canLoad is re-armed after every response, success or not, before the base class
		// finishes.
		canLoad = true;
		super.uiFinish(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		SecondHandCarBean responsebean = (SecondHandCarBean) netMessage.responsebean;
		loadFailed = false;
		// The page number and page count are taken from the response, not counted up here.
		pageNo = responsebean.pageNo;
		pageCount = responsebean.pages;
		ArrayList<SecondHandCar> patrolList = responsebean.detail.vehicleList;
		int thisCount=patrolList.size();
		for (SecondHandCar vehicle : patrolList) {
			vehicle.picUrl=vehicle.picUrl;
			cars.add(vehicle);
		}
		// An empty page tells the footer the list is complete; otherwise it invites pulling up for
		// more.
		if (thisCount>0) {
			footView.showError(getString(R.string.pulluploadmore));
		}else{
			footView.showError(getString(R.string.str_loading_finished));
		}
		carAdapter.notifyDataSetChanged();
	}

	/**
	 * This field initialiser runs before onCreate, so the listener exists when setListener is
	 * called there.
	 */
	OnCarClickListener adapterListener = new SecondHandCarItemClickListener(this);
	
	

}
