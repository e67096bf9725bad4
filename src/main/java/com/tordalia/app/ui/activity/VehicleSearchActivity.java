/*
 * Searches public vehicles by plate, by owner or by city and lists the results page by page. A
 * footer under the list shows loading, errors and the end of the list. A radio group picks the
 * search type and swaps the keyword box for a city picker. The search button validates the input
 * and starts at page 0, while the footer's button fetches the page stored in pageNo. On opening,
 * the screen searches the stored city by name, and uiSuccess appends each page of results to the
 * adapter.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.SearchVehicleAdapter;
import com.tordalia.app.bean.SearchVehicleListBean;
import com.tordalia.app.bean.SearchVehicleListBean.SearchRes;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.MyFootView;

public class VehicleSearchActivity extends BaseActivtiy implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private RadioGroup searchTypeGroup;
	MyEditText keywordEdit;
	private Button searchButton;
	private LinearLayout cityLayout;
	Button filterButton;
	private ListView resultListView;
	SearchVehicleAdapter searchAdapter;

	private MyFootView footView;
	private Button footButton;

	private CityListDialog filterDialog;
	String cityId = "";
	String cityName = "";

	// type:0,车辆信息,1车主信息,2车主所在地
	int searchType;
	/**
	 * Page numbers start at 0 and are set from each response; pageCount holds the response's page
	 * total.
	 */
	int pageNo = 0;
	int pageCount = 0;
	/**
	 * All three response handlers set both flags to true, and onClick sets requestDone to false
	 * around each request.
	 */
	boolean canLoadMore = true;// 是否可以加载更多，默认可以加载
	boolean requestDone;// 请求是否完成(true已经请求数据,false正在请求)

	private void initFilterDialog() {
		filterDialog = new CityListDialog(this, "");
		filterDialog.setListener(new VehicleSearchSelectionCallback(this));

	}

	/**
	 * Always queries the cityName parameter, whatever type is passed.
	 */
	final void searchByCity(int type, String cityName, int pageNo) {
		String param = "cityName";
		String value = cityName;

		// The same tag "searchVehicle" is passed to cancelNet right before each new post.
		cancelNet("searchVehicle");
		footView.showLoading();
		String url = PackagePostData.searchPublicVehicle(param, value, pageNo);
		netPost("searchVehicle", url, SearchVehicleListBean.class);
	}

	/**
	 * Clears the keyword, switches to type 3 and searches page 0 by the stored city name.
	 */
	private void resetSearch() {
		keywordEdit.setText("");
		keywordEdit.reset();
		searchType = 3;
		// Cuts the name at the first city suffix; a suffix at index 0, or no suffix, leaves the
		// name as it is.
		int tIndex = cityName.indexOf(getResources().getString(R.string.city));// 去除“市”
		if (tIndex > 0) {
			cityName = cityName.substring(0, tIndex);
		}
		searchByCity(searchType, cityName, 0);
		searchAdapter.clearResults();
		searchAdapter.notifyDataSetChanged();
	}

	final void searchByType(int type, String keyword, int pageNo) {
		String param;
		String value;

		// Type 0 sends an empty parameter name with the keyword, 1 sends idName, 3 sends the
		// stored city name, and any other type, including 2, sends cityId.
		if (type == 0) {
			param = "";
			value = keyword;
		} else if (type == 1) {
			param = "idName";
			value = keyword;
		} else if (type == 3) {
			param = "cityName";
			value = cityName;
		} else {
			param = "cityId";
			value = cityId;
		}

		cancelNet("searchVehicle");
		footView.showLoading();
		String url = PackagePostData.searchPublicVehicle(param, value, pageNo);
		netPost("searchVehicle", url, SearchVehicleListBean.class);
	}

	private boolean validateKeyword() {
		// In city mode the check still reads the keyword box and, when it is blank, asks the user
		// to select a city.
		if (searchType == 2) {
			if ("".equals(keywordEdit.getInputText().trim())) {
				Toast.makeText(this, R.string.select_city, Toast.LENGTH_SHORT).show();
				return false;
			}
		} else {
			// In the keyword modes, blank or whitespace input clears the box and focuses it
			// without a toast.
			if ("".equals(keywordEdit.getInputText().trim())) {
				keywordEdit.setText("");
				keywordEdit.requestFocus();
				return false;
			}
		}

		return true;
	}

	public void hideSoftKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while an input method is active and the view is attached to a
		// window.
		if (inputManager.isActive() && view.getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching the type clears the keyword and resets the filter button label.
		keywordEdit.setText("");
		filterButton.setText(R.string.select_city);
		if (checkedId == R.id.byLic) {
			cityLayout.setVisibility(View.GONE);
			keywordEdit.setVisibility(View.VISIBLE);
			searchType = 0;
		} else if (checkedId == R.id.byOwner) {
			cityLayout.setVisibility(View.GONE);
			keywordEdit.setVisibility(View.VISIBLE);
			searchType = 1;
		} else {
			keywordEdit.setVisibility(View.GONE);
			cityLayout.setVisibility(View.VISIBLE);
			searchType = 2;
		}
	}

	@Override
	public void onClick(View v) {
		// The footer button requests pageNo, the page number last set by a response, with the
		// current type.
		if (v.equals(footButton)) {
			searchByType(searchType, keywordEdit.getInputText().toString(), pageNo);
			requestDone = false;
		} else if (v.equals(searchButton)) {
			// The type is read again from the radio group, which replaces type 3 from the opening
			// search.
			if (searchTypeGroup.getCheckedRadioButtonId() == R.id.byLic) {
				searchType = 0;
			} else if (searchTypeGroup.getCheckedRadioButtonId() == R.id.byOwner) {
				searchType = 1;
			} else {
				searchType = 2;
			}
			if (validateKeyword()) {
				requestDone = false;
				hideSoftKeyboard(keywordEdit);

				// Old results are cleared before page 0 is requested.
				searchAdapter.clearResults();
				searchAdapter.notifyDataSetChanged();

				searchByType(searchType, keywordEdit.getInputText().toString(), 0);
			}
		} else if (v.equals(filterButton)) {
			filterDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_vehicle_activity);
		setTitles(R.string.search_vehicle);

		cityName = MyApplication.getCarInfoStore().cityName;

		// The footer and the adapter must exist before resetSearch runs, since it calls
		// showLoading and clears the adapter.
		footView = new MyFootView(this);
		footButton = footView.getRetryButton();
		footButton.setOnClickListener(this);

		searchTypeGroup = (RadioGroup) findViewById(R.id.searchTypeGroup);
		searchTypeGroup.setOnCheckedChangeListener(this);

		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(this);

		keywordEdit = (MyEditText) findViewById(R.id.keywordEdit);
		keywordEdit.setHintRes(R.string.input_keyword);

		cityLayout = (LinearLayout) findViewById(R.id.cityLayout);

		filterButton = (Button) findViewById(R.id.filterButton);
		filterButton.setOnClickListener(this);

		resultListView = (ListView) findViewById(R.id.resultListView);
		// Added as a footer that cannot be selected.
		resultListView.addFooterView(footView, null, false);

		searchAdapter = new SearchVehicleAdapter(this);
		resultListView.setAdapter(searchAdapter);
		resultListView.setOnItemClickListener(new VehicleSearchItemClickListener(this));
		resultListView.setOnScrollListener(new VehicleSearchScrollListener(this));

		resetSearch();

		initFilterDialog();
	}

	@Override
	public void uiError(OFNetMessage msg) {
		requestDone = true;
		footView.showError(msg.responsebean.resultNote);
		canLoadMore = true;
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		requestDone = true;
		canLoadMore = true;
		footView.showError(msg.errors);
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		SearchVehicleListBean rSearchVehicleListBean = (SearchVehicleListBean) msg.responsebean;
		SearchRes searchRes;

		pageNo = rSearchVehicleListBean.pageNo;
		pageCount = rSearchVehicleListBean.pages;

		// A page 0 response replaces the list; later pages are appended.
		if (pageNo == 0) {
			searchAdapter.clearResults();
		}

		for (int i = 0; i < rSearchVehicleListBean.detail.objList.size(); i++) {
			searchRes = rSearchVehicleListBean.detail.objList.get(i);
			searchAdapter.getResults().add(searchRes);
		}

		// The last page is reached when pageNo + 1 equals pageCount; for example, with 3 pages the
		// reply for pageNo 2 shows no_more.
		if(pageNo + 1 == pageCount) {
			footView.showError(getString(R.string.no_more));
		} else {
			// On any other page an empty result shows no_data; for example pageNo 0 with pageCount
			// 0 lands here.
			if(rSearchVehicleListBean.detail.objList.isEmpty()) {
				footView.showError(getString(R.string.no_data));
			}
		}

		searchAdapter.notifyDataSetChanged();
		canLoadMore = true;// 请求成功后,变为true即可进行上拉加载更多
		requestDone = true;
	}
}
