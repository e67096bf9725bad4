/*
 * Shows a list dialog for picking a vehicle brand, filled from a server request that starts as
 * soon as the dialog is built. initView inflates the shared list layout, adds a footer, the
 * adapter and the click listener, then calls loadBrands. loadBrands posts a vehicleBrandInfo
 * request whose reply goes to a BrandLoadHandler holding this dialog. The brands, listener and
 * selectable fields are package-visible state shared with those helper classes.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.BrandBean.BrandInfo;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

/**
 * 品牌选择对话框
 */

public class BrandDialog extends Dialog {
	Context context;
	TextView titleView;
	ListView listView;
	MyFootView footView;
	BrandAdapter adapter;
	BrandSelectListener listener;
	/**
	 * Chooses the ids loadBrands sends: 0 sends empty ids, and any other value sends the current
	 * car's ids.
	 */
	int mode = 0;
	ArrayList<BrandInfo> brands = new ArrayList<BrandInfo>();
	boolean selectable = true;
	public BrandDialog (Context context) {
		super(context, R.style.MyDateTimePickerDialog);
		this.context = context;
		this.initView();
	}
	public BrandDialog (Context context, int mode) {
		super(context, R.style.MyDateTimePickerDialog);
		this.context = context;
		// Must be stored before initView runs, because initView calls loadBrands, which reads
		// mode.
		this.mode = mode;
		this.initView();
	}
	private void initView() {
		this.setContentView(R.layout.dialog_list);
		this.setCanceledOnTouchOutside(true);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(R.string.brand_select);
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.footView = new MyFootView(context);	
		// The footer is added with selectable set to false, so taps on it are not item clicks.
		this.listView.addFooterView(footView, null, false);
		this.adapter = new BrandAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new BrandItemClickListener(this));
		this.loadBrands();
	}
	private void loadBrands() {
		String vspIdString;
		String tManagerString;
		if (this.mode == 0) {
			vspIdString = "";
			tManagerString = "";
		}else {
			// With no current car, or an empty vspId on it, the id falls back to the car info
			// store's sslManager; below, authId falls back to loadingCount the same way.
			vspIdString = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().sslManager : MyApplication.getCurrentCar().vspId;
			if ("".equals(vspIdString)) {
				vspIdString = MyApplication.getCarInfoStore().sslManager;
			}
			
			tManagerString = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().loadingCount : MyApplication.getCurrentCar().authId;
			if ("".equals(tManagerString)) {
				tManagerString = MyApplication.getCarInfoStore().loadingCount;
			}
		}
		String postString = PackagePostData.getBrandInfoV3(vspIdString, tManagerString);
		String actionString = "vehicleBrandInfo";
		OFNetWorkThread vehicleInfoThread = new OFNetWorkThread(null, actionString, new BrandLoadHandler(this));
		vehicleInfoThread.post(MyApplication.saasApiFullUrl, BrandBean.class, postString, null);
	}
	public void setListener(BrandSelectListener listener){
		this.listener = listener;
	}
	public void setSelectable(boolean b) {
		this.selectable = b;
	}
}
