/*
 * Shows a list of vehicle styles for one brand id and reports the tapped style to a listener. The
 * constructor builds the views, adds a footer, attaches VehicleStyleAdapter and the click
 * listener, then starts the network load, so the request runs at construction rather than on show.
 * VehicleStyleLoadHandler fills items and removes the footer on success.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleStyleBean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public class VehicleStyleDialog extends Dialog {
	ArrayList<VehicleStyleItem> items = new ArrayList<VehicleStyleItem>();
	String brandId;

	Context context;
	TextView titleView;
	ListView listView;
	MyFootView footView;
	VehicleStyleAdapter adapter;

	VehicleStyleSelectListener listener;

	public VehicleStyleDialog(Context context, String brand) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.brandId = brand;

		setContentView(R.layout.dialog_list);
		setCanceledOnTouchOutside(true);

		titleView = (TextView) findViewById(R.id.tv_dialogTitle);
		titleView.setText(R.string.select_vehicle_style_text);

		listView = (ListView) findViewById(R.id.lv_dialogList);

		footView = new MyFootView(context);
		// The false flag makes the footer row not selectable.
		listView.addFooterView(footView, null, false);

		adapter = new VehicleStyleAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new VehicleStyleItemClickListener(this));
		
		// Called last, after the adapter and list view exist, because the response handler reads
		// them.
		loadStyles();
	}
	
	private void loadStyles() {
		String postData = PackagePostData.vehicleStyleNewList(brandId);
		ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
		OFNetWorkThread thread = new OFNetWorkThread(threadGroup,
				"vehicleStyleInfoV3",
				new VehicleStyleLoadHandler(this));
		thread.post(MyApplication.saasApiFullUrl, VehicleStyleBean.class,
				postData, null);
	}

	public void setListener(VehicleStyleSelectListener l) {
		this.listener = l;
	}
}
