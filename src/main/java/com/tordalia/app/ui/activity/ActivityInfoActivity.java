/*
 * Paged list screen for CMS items whose menu type comes from the subclass through getListType. On
 * create it shows the loading footer and requests the department scope; a "cmsDeptScope" response
 * can reveal the scope row. requestList sends the list request under the thread name
 * "getActivityInfoList", and every UI callback checks that name so the two requests are handled
 * separately. The click and scroll listeners are given this activity.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.BrandNewsAdapter;
import com.tordalia.app.bean.ActivityInfoBean;
import com.tordalia.app.bean.CmsDeptScopeBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

abstract public class ActivityInfoActivity extends MenuPathActivity {
	
	private ListView listView;
	private MyFootView footView;
	private BrandNewsAdapter adapter;
	String menuType;
	int pageNo = 0;
	private final int pageSize = 10;
	boolean loadingDone = true;
	// Set when the last request failed, so the next scroll asks for the same page again.
	boolean loadFailed;
	int pageCount = 0;
	private View scopeLayout;//限定范围
	
	/**
	 * Re-adds the footer and re-sets the adapter so paging starts again from page 0. The old rows
	 * are cleared only when the next requestList runs with pageNo 0.
	 */
	public void resetList() {
		listView.removeFooterView(footView);
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		pageNo = 0;
		loadingDone = true;
	}
	
	public void requestList(String filter, String carTypeTotal) {
		if (pageNo == 0) {
			adapter.getBrands().clear();
			adapter.notifyDataSetChanged();
		}
		footView.showLoading();
		// The account id is the current car's vspId. It falls back to the store's sslManager when
		// there is no current car or when vspId is the empty string; a null vspId is passed on
		// unchanged.
		String accountId = null;
		if(MyApplication.getCurrentCar() == null){
			accountId = MyApplication.getCarInfoStore().sslManager;
		}else{
			accountId = MyApplication.getCurrentCar().vspId;
		}
		if("".equals(accountId)){
			accountId =MyApplication.getCarInfoStore().sslManager;
		}
		netPost("getActivityInfoList", PackagePostData.cmsInfoListV1(menuType, carTypeTotal, accountId, filter, pageNo), ActivityInfoBean.class);
	}
	
	public void requestScope() {
		// The scope ids follow the same rule: the current car's authId, or the store's
		// serviceTypeBox when there is no car or authId is empty.
		String authIds = null;
		if(MyApplication.getCurrentCar() == null){
			authIds = MyApplication.getCarInfoStore().serviceTypeBox;
		}else{
			
			authIds = MyApplication.getCurrentCar().authId;
		}
		String serviceTypeBox = "";
		if ("".equals(authIds)) {
			serviceTypeBox = MyApplication.getCarInfoStore().serviceTypeBox;
		}else {
			serviceTypeBox = authIds;
		}
		netPost("cmsDeptScope", PackagePostData.cmsDeptScope(serviceTypeBox), CmsDeptScopeBean.class);
	}
	
	public abstract String getListType();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cmnlist_for_brandnews);
		initViews();
		menuType = getListType();
		scopeLayout = findViewById(R.id.scope_layout);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BrandNewsAdapter(this);
		
		footView = new MyFootView(this);
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		
		footView.showLoading();
		requestScope();
		
		listView.setOnItemClickListener(new ActivityInfoItemClickListener(this));
		listView.setOnScrollListener(new ActivityInfoScrollListener(this));
	}
	
	@Override
	public void uiError(OFNetMessage message) {
		if (message.threadName.equals("getActivityInfoList")) {
			loadFailed = true;
			footView.showError(message.responsebean.resultNote);
		}
	}
	
	@Override
	public void uiFailure(OFNetMessage message) {
		if (message.threadName.equals("getActivityInfoList")) {
			loadFailed = true;
			footView.showError(message.errors);
		}
	}
	
	@Override
	public void uiFinish(OFNetMessage message) {
		// Only a finished list request sets loadingDone, whether it succeeded or failed; scope
		// requests leave it alone.
		if (message.threadName.equals("getActivityInfoList")) {
			loadingDone = true;
		}
		super.uiFinish(message);
	}
	
	@Override
	public void uiSuccess(OFNetMessage message) {
		if (message.threadName.equals("getActivityInfoList")) {
			ActivityInfoBean responsebean = (ActivityInfoBean) message.responsebean;
			loadFailed = false;
			// Page state is taken from the response, not from a local counter. A non-empty page
			// sets the footer to the all-loaded text. An empty page shows the not-loaded text and
			// skips notifyDataSetChanged.
			pageNo = responsebean.pageNo;
			pageCount = responsebean.pages;
			ArrayList<ActivityInfoBean.BrandsNews> dataList = responsebean.detail.dataList;
			int size = dataList.size();
			for (ActivityInfoBean.BrandsNews data : dataList) {
				adapter.getBrands().add(data);
			}
			if (size>0) {
				footView.showError(getString(R.string.datas_load_all));
				adapter.notifyDataSetChanged();
			}else {
				footView.showError(getString(R.string.datas_not_load));
			}
		}else if (message.threadName.equals("cmsDeptScope")) {
			CmsDeptScopeBean responsebean = (CmsDeptScopeBean) message.responsebean;
			// For list type "1" the carsOnsaleScope field decides; for other types activityScope
			// decides. Any value other than "2" shows the scope row, and nothing here hides it
			// again.
			if(getListType().equals("1")){
				if(!responsebean.detail.carsOnsaleScope.equals("2")){
					scopeLayout.setVisibility(View.VISIBLE);
				}
			}else{
				if(!responsebean.detail.activityScope.equals("2")){
					scopeLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}
