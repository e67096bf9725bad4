/*
 * Shows a list dialog for picking a vehicle series of one brand, and loads the series as soon as
 * the dialog is built. The constructor sets up the list, a non-selectable footer, the adapter and
 * the click listener. loadSeries then posts a vehicleProductInfoV2 request for brandId to
 * MyApplication.saasApiFullUrl. A SeriesQueryHandler fills seriesList and removes the footer on
 * success.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

/**
 * 车系选择弹出对话框
 */

public class SeriesDialog extends Dialog {
	Context context;
	TextView titleView;
	ListView listView;
	MyFootView footView;
	SeriesListAdapter adapter;
	SeriesSelectListener listener;
	String brandId;
	/**
	 * Filled by SeriesQueryHandler, and read by SeriesListAdapter and SeriesItemClickListener.
	 */
	ArrayList<SeriesInfo> seriesList = new ArrayList<SeriesInfo>();
	public SeriesDialog (Context context,String brandId) {
		super(context, R.style.MyDateTimePickerDialog);
		this.context = context;
		this.brandId = brandId;
		this.setContentView(R.layout.dialog_list);
		this.setCanceledOnTouchOutside(true);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(R.string.series_select);
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.footView = new MyFootView(context);	
		this.listView.addFooterView(footView, null, false);
		this.adapter = new SeriesListAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new SeriesItemClickListener(this));
		this.loadSeries();
	}
	private void loadSeries() {
		String vspIdString = MyApplication.getCurrentCar() == null ? MyApplication.getCarInfoStore().sslManager : MyApplication.getCurrentCar().vspId;
		if ("".equals(vspIdString)) {
			vspIdString = MyApplication.getCarInfoStore().sslManager;
		}
		
		// The brand id passed to the constructor is the first argument; the second argument is
		// sent empty.
		String postString = PackagePostData.vehicleProductInfoV3(this.brandId, "");
		String actionString = "vehicleProductInfoV2";
		// Each request runs in a new thread group named after this class.
		ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
		OFNetWorkThread vehicleInfoThread = new OFNetWorkThread(threadGroup, actionString, new SeriesQueryHandler(this));
		vehicleInfoThread.post(MyApplication.saasApiFullUrl, VehicleProductInfoV2Bean.class, postString, null);
	}
	public void setListener(SeriesSelectListener listener){
		this.listener = listener;
	}
}
