/*
 * Shows payment details for the order id in the "orderId" extra. The owner and plate come at once
 * from the stored user and the current car. A "getOrderPaymentInfo" request then replaces them
 * with the order's values and records vehicleId. Pressing back goes to CarSetHasActivity with that
 * vehicle instead of the previous screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.OrderPaymentBean;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

public class OrderDetailActivity extends BaseActivtiy {

	private TextView contractEndView;

	private TextView orderIdView;

	private TextView ownerView;

	TextView plateView;

	private TextView subjectView;

	private TextView feeView;

	private TextView feeHtmlView;

	private Button payButton;

	String vehicleId;

	private void loadPaymentInfo(String orderId) {

		showProgressHUD("", "getOrderPaymentInfo");
		netPost("getOrderPaymentInfo", PackagePostData.getOrderPaymentInfo(orderId), OrderPaymentBean.class);

	}

	@Override
	public void onBackPressed() {
		// super runs first; then a vehicle built from vehicleId and the shown plate is put under
		// "carInfo", and CarSetHasActivity starts with FLAG_ACTIVITY_CLEAR_TOP. vehicleId is null
		// if the response never arrived.
		super.onBackPressed();

		Intent intent = new Intent(this, CarSetHasActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		VehicleBean.Vehicle carInfo = new VehicleBean.Vehicle();
		carInfo.objId = vehicleId;
		carInfo.lpno = plateView.getText().toString();
		MyApplication.putTempObject("carInfo", carInfo);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_detail);
		setTitles(R.string.detail_order_payment);

		String orderId = getIntent().getStringExtra("orderId");
		feeHtmlView = (TextView) findViewById(R.id.feeHtmlView);
		orderIdView = (TextView) findViewById(R.id.orderIdView);
		ownerView = (TextView) findViewById(R.id.ownerView);
		ownerView.setText(MyApplication.getCarInfoStore().userName);
		plateView = (TextView) findViewById(R.id.plateView);
		// Needs a current car, because getCurrentCar() is dereferenced directly.
		plateView.setText(MyApplication.getCurrentCar().lpno);
		contractEndView = (TextView) findViewById(R.id.contractEndView);
		feeView = (TextView) findViewById(R.id.feeView);
		subjectView = (TextView) findViewById(R.id.subjectView);

		payButton = (Button) findViewById(R.id.payButton);

		payButton.setOnClickListener(new OrderDetailCarClickListener(this));
		loadPaymentInfo(orderId);

	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		if ("getOrderPaymentInfo".equals(message.threadName)) {
			OrderPaymentBean bean = (OrderPaymentBean) message.responsebean;
			// The fee is inserted into the HTML string resource with String.format and shown as
			// styled text through Html.fromHtml.
			Spanned text = Html.fromHtml(String.format(getString(R.string.order_payment_info_html), bean.detail.fee));
			feeHtmlView.setText(text);
			orderIdView.setText(bean.detail.orderId);
			ownerView.setText(MyApplication.getCarInfoStore().userName);
			plateView.setText(bean.detail.lpno);
			contractEndView.setText(bean.detail.serviceContractEndDate);
			feeView.setText(bean.detail.fee);
			subjectView.setText(bean.detail.subject);
			vehicleId = bean.detail.vehicleId;
		}
	}

}
