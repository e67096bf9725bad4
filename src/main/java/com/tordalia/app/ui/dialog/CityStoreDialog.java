/*
 * Shows a sticky-header list of cities with stores for picking one, and loads the list from the
 * server the first time the dialog is shown. The constructor only builds the views, the adapter
 * and the click listener. show calls loadCityStores while cityStores is empty, which posts a
 * getCityStore request whose reply goes to a StoreLoadHandler holding this dialog. The picked
 * StoreItem reaches the listener through CityStoreItemClickListener.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CmsGetCityStoreBean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 终端商城服务所在市列表对话框
 */

public class CityStoreDialog extends Dialog {
	Context context;
	TextView titleView;
	StickyListHeadersListView listView;
	ProgressBar progressBar;
	StoreAdapter adapter;
	/**
	 * Kept on the dialog for helper classes; loadCityStores does not send it.
	 */
	String brandId;
	ArrayList<StoreItem> cityStores = new ArrayList<StoreItem>();
	StoreSelectListener listener;
	public CityStoreDialog (Context context, String brandId) {
		super(context, R.style.MyDateTimePickerDialog);
		this.context = context;
		this.brandId = brandId;
		this.setContentView(R.layout.dialog_store_list);
		this.setCanceledOnTouchOutside(true);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(R.string.acc_service_city);
		
		this.listView = (StickyListHeadersListView) this.findViewById(R.id.stickyListView);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);		
		this.adapter = new StoreAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new CityStoreItemClickListener(this));
	}
	private void loadCityStores() {
		// The bar is shown before the request goes out; this method does not hide it.
		this.progressBar.setVisibility(View.VISIBLE);
		String actionString = "getCityStore";
		ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
		OFNetWorkThread infoThread = new OFNetWorkThread(threadGroup, actionString, new StoreLoadHandler(this));
		// Falls back to the car info store's sslManager when there is no current car or its vspId
		// is empty; below, authId falls back to loadingCount the same way.
		String vspIdString = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().sslManager : MyApplication.getCurrentCar().vspId;
		if ("".equals(vspIdString)) {
			vspIdString = MyApplication.getCarInfoStore().sslManager;
		}
		String tManagerString = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().loadingCount : MyApplication.getCurrentCar().authId;
		if ("".equals(tManagerString)) {
			tManagerString = MyApplication.getCarInfoStore().loadingCount;
		}
		
		String postString = PackagePostData.cmsGetCityStore(vspIdString, tManagerString);
		infoThread.post(MyApplication.saasApiFullUrl, CmsGetCityStoreBean.class, postString, null);
	}
	public void setListener(StoreSelectListener listener){
		this.listener = listener;
	}
	@Override
	public void show() {
		// Once cityStores has been filled, reopening the dialog reuses the list without another
		// request.
		if (this.cityStores.size() <= 0) {
			this.loadCityStores();
		}
		super.show();
	}
}
