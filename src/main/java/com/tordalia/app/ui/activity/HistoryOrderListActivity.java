/*
 * Lists a vehicle's past toll payment orders, identified by the "lpno" and "vehicleId" intent
 * extras. onCreate attaches an adapter and a footer that shows loading, installs a scroll listener
 * and sends one "getOrderPaymentList" request. The result callbacks append the returned orders and
 * turn the footer into a status message. uiFinish resets loadFinished for that tag.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.OrderPaymentAdapter;
import com.tordalia.app.bean.OrderPaymentListBean;
import com.tordalia.app.bean.OrderPaymentListBean.OrderPaymentInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

/**
 * 历史订单界面
 */
public class HistoryOrderListActivity extends BaseActivtiy {

	private ListView listView;
	private MyFootView footView;
	private OrderPaymentAdapter adapter;
	private String licensePlateNo;
	private String vehicleId;

	
	public void requestOrderList(){
		String paymentType = "";
		// The status filter goes out as the comma-separated list "1,2", and the type and start
		// date are sent blank.
		String paymentStatus = "1,2";
		String startDate = "";
		String postData = PackagePostData.getOrderPaymentList(
				paymentType, paymentStatus, licensePlateNo,
				vehicleId, startDate);
		netPost("getOrderPaymentList", postData,
				OrderPaymentListBean.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_paymenthistory);
		setTitles(R.string.tollRoadOrderHistory);
		Intent intent = getIntent();
		licensePlateNo = intent.getStringExtra("lpno");
		vehicleId = intent.getStringExtra("vehicleId");
		listView = (ListView) this.findViewById(R.id.listView);
		adapter = new OrderPaymentAdapter(this);
		footView = new MyFootView(this);
		// The footer is added before setAdapter and is not selectable, so it serves only as a
		// status line.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		footView.showLoading();
		listView.setOnScrollListener(new HistoryOrderScrollListener(this));
		requestOrderList();
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		if (netMessage.threadName.equals(
				"getOrderPaymentList")) {
			// A server-side error shows the response's resultNote in the footer, while a transport
			// failure shows netMessage.errors instead.
			footView.showError(netMessage.responsebean.resultNote);
		}
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		if (netMessage.threadName.equals(
				"getOrderPaymentList")) {
			footView.showError(netMessage.errors);
		}
	}

	/**
	 * uiFinish sets this back to true whenever a list request ends.
	 */
	boolean loadFinished = true;
	int requestIndex = 0;
	private final int pageSize = 10;
	int pageIndex = 0;

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		if (netMessage.threadName.equals(
				"getOrderPaymentList")) {
			loadFinished = true;
		}
		// The flag is reset before the base class handles the finish.
		super.uiFinish(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if (netMessage.threadName.equals(
				"getOrderPaymentList")) {
			OrderPaymentListBean orderPaymentListBean = (OrderPaymentListBean) netMessage
					.responsebean;
			ArrayList<OrderPaymentInfo> orders = orderPaymentListBean.detail.orderList;
			int count = orders.size();
			// Orders are appended, never replaced, so each later response adds to the rows already
			// shown.
			for (OrderPaymentInfo orderPaymentInfo : orders) {
				adapter.getPaymentItems().add(orderPaymentInfo);
			}
			// With 3 orders the footer shows the no-more-data text and the list refreshes. With 0
			// orders it shows the empty-history text and skips notifyDataSetChanged.
			if (count > 0) {
				footView.showError(getString(R.string.nodatamore));
				adapter.notifyDataSetChanged();
			} else {
				footView.showError(getString(R.string.order_history_empty));
			}
		}
	}
}
