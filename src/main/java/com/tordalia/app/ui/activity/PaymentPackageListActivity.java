/*
 * Shows the payment packages offered for one vehicle. onCreate reads the vehicle id and plate from
 * the launching intent, builds a reminder line around the plate, attaches a PackageAdapter to the
 * list and posts the "getOrderPaymentPackageList" request at once. The answer arrives in
 * uiSuccess, which appends each returned package to the adapter's items and refreshes the list.
 * The other callbacks only match the same request name, and uiFinish passes the message on to the
 * base class.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.PackageAdapter;
import com.tordalia.app.bean.OrderPaymentPackageListBean;
import com.tordalia.app.bean.OrderPaymentPackageListBean.PackageInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

public class PaymentPackageListActivity extends BaseActivtiy{

	private PackageAdapter adapter;
	private ListView packageListView;
	String vehicleId;
	String plateNo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_package_list);
		setTitles(R.string.payment_package_title);
		Intent intent = getIntent();
		// Both extras are read once here. vehicleId is the only input of the request, while
		// plateNo is only displayed, so a missing "lpno" extra shows as "null" in the label.
		vehicleId = intent.getStringExtra("vehicleId");
		plateNo = intent.getStringExtra("lpno");
		
		TextView labelView = (TextView) findView(R.id.labelView);
		String head = getString(R.string.payment_package_reminder_until);
		String foot=getString(R.string.payment_package_reminder_until_arrearage);
		// The reminder text is the two string resources with the plate placed between them.
		labelView.setText(head+plateNo+foot);
		
		packageListView = (ListView) findViewById(R.id.packageListView);
		adapter = new PackageAdapter(this);
		packageListView.setAdapter(adapter);
		packageListView.setOnItemClickListener(new PaymentPackageItemClickListener(this));
		loadPackageList();
	}
	
	private void loadPackageList() {
		// The HUD, the request and every callback check use the same tag,
		// "getOrderPaymentPackageList".
		showProgressHUD("", "getOrderPaymentPackageList");
		netPost("getOrderPaymentPackageList", PackagePostData.getOrderPaymentPackageList(vehicleId),
				OrderPaymentPackageListBean.class);
	}
	
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if("getOrderPaymentPackageList".equals(netMessage.threadName)){
			OrderPaymentPackageListBean bean = (OrderPaymentPackageListBean)netMessage.responsebean;
			// Packages are appended rather than replacing the list, so a second successful answer
			// would list them twice.
			for(PackageInfo info : bean.detail.packageList){
				adapter.getItems().add(info);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void uiError(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("getOrderPaymentPackageList")){
			
		}
	}
	
	@Override
	public void uiFailure(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("getOrderPaymentPackageList")){
			
		}
	}
	
	@Override
	public void uiFinish(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("getOrderPaymentPackageList")){
			
		}
		super.uiFinish(netMessage); 
	}

}
