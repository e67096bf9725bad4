/*
 * Payment for a service package. onCreate reads the vehicle and package extras and calls
 * startPayment at once; its response supplies the order id and fee and enables payButton. The
 * response to submitPayment then picks the route. A non-empty unipayTn is handed through handler
 * to handleMessage, which calls UPPayAssistEx.startPayByJAR. An empty one makes startPayThread
 * build a signed order string and run it on a new thread. A result carrying pay_result comes back
 * to onActivityResult, and updatePayment reports the outcome. The text of orderIdView is the order
 * id read by every later request.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.AppSubmitOrderPaymentBean;
import com.tordalia.app.bean.OrderPaymentPackageListBean;
import com.tordalia.app.bean.StartOrderPaymentBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.pay.PayUtils;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.OptionDialog;
import com.tordalia.app.ui.dialog.OptionItem;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends BaseActivtiy implements Handler.Callback, Runnable {

	private TextView ownerView;

	private TextView subjectView;

	private TextView contractEndView;

	private TextView feeView;

	TextView orderIdView;

	private TextView plateView;

	private List<OptionItem> packageList = new ArrayList<OptionItem>();

	private Button payButton;

	private OptionDialog payDialog;

	int payState = 0;

	private String packageId;

	private String vehicleId;

	private String lpno;

	RadioButton unionPayRadio;

	RadioButton alternatePayRadio;

	private RelativeLayout unionPayRow;

	private RelativeLayout alternatePayRow;

	private final View.OnClickListener clickListener = new OrderPayStartListener(this);

	/**
	 * Sends the order id from orderIdView with a state: onActivityResult uses 1 for success, 2 for
	 * fail, 3 for cancel and 0 for any other result, and onBackPressed sends 2.
	 */
	void updatePayment(int state, String summary, String transaction) {

		netPost("appUpdateOrderPayment", PackagePostData.appUpdateOrderPayment(orderIdView.getText().toString(), state, summary, transaction),
				OFBaseBean.class);
	}

	final void startPayment() {
		showProgressHUD("", "startOrderPayment");
		netPost("startOrderPayment", PackagePostData.startOrderPayment(vehicleId, packageId, "1"), StartOrderPaymentBean.class);
	}

	void submitPayment(String string) {
		showProgressHUD("", "appSubmitOrderPayment");

		netPost("appSubmitOrderPayment", PackagePostData.appSubmitOrderPayment(orderIdView.getText().toString(), string),
				AppSubmitOrderPaymentBean.class);

	}

	private Handler handler = null;

	/**
	 * Filled from the "appSubmitOrderPayment" response and read by run.
	 */
	private String unipayTn = "";

	private String resultInfo = "";

	public void startPayThread() {

		// The subject falls back to pay_subject when the packageName extra is empty; the plate,
		// fee and order id come from lpno and the views.
		String orderInfo = PayUtils.buildOrderInfo(TextUtils.isEmpty(getIntent().getStringExtra("packageName")) ? getString(R.string.pay_subject) : getIntent()
				.getStringExtra("packageName"), lpno, feeView.getText().toString(), orderIdView.getText().toString());
		String sign = PayUtils.sign(orderInfo);
		try {
			// UTF-8 is a charset every Java platform must support, so the catch is not expected to
			// run.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Example: orderInfo a=1 and sign xy give a=1&sign="xy"& followed by
		// PayUtils.getSignType().
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUtils.getSignType();

		Runnable payRunnable = new AlipayPayRunnable(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public void payWithUnionPay(Activity activity, String tn, String cmd) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, cmd);
	}

	public void openOrderDetail(String orderId) {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("orderId", orderId);

		startActivityForResult(intent, 101);
	}

	@Override
	public boolean handleMessage(Message inputMessage) {
		// A null or empty value shows the failure dialog; any other string is used as tn.
		if (inputMessage.obj == null || ((String) inputMessage.obj).length() == 0) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.tip_wrong);
			builder.setMessage(R.string.tip_pay_failed);
			builder.setNegativeButton(R.string.confirm, new OrderPayDialogDismissListener(this));
			builder.create().show();
		} else {
			payWithUnionPay(this, (String) inputMessage.obj, "00");
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 101 is the request code from openOrderDetail, so returning from the detail screen is
		// ignored, as is a result with no data.
		if (requestCode == 101 || data == null) {
			return;
		}

		String result = data.getExtras().getString("pay_result");

		int n = 0;
		// pay_result is matched ignoring case; a value other than these three leaves n at 0.
		if (result.equalsIgnoreCase("success")) {
			openOrderDetail(orderIdView.getText().toString());
			result = getString(R.string.tip_pay_success_html);
			// A broadcast sender is posted to run 5000 ms later on the main thread.
			new Handler().postDelayed(new OrderPayBroadcastSender(this), 5000);
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			n = 1;

		} else if (result.equalsIgnoreCase("fail")) {
			result = getString(R.string.tip_pay_payfail);
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			n = 2;

		} else if (result.equalsIgnoreCase("cancel")) {
			result = getString(R.string.tip_pay_canceled);
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			n = 3;

			// After a cancel a new order is requested, replacing the order id and fee shown.
			startPayment();

		}

		updatePayment(n, "", "");

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A back press is reported with state 2, after super has started finishing.
		updatePayment(2, "", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_pay);
		setTitles(R.string.payment);

		Intent intent = getIntent();

		vehicleId = intent.getStringExtra("vehicleId");
		lpno = intent.getStringExtra("lpno");
		payDialog = new OptionDialog(this);
		payDialog.setShowPrimaryText(true);
		payDialog.setTitle(R.string.choice_title_payment);

		orderIdView = (TextView) findViewById(R.id.orderIdView);
		ownerView = (TextView) findViewById(R.id.ownerView);
		ownerView.setText(MyApplication.getCarInfoStore().userName);
		plateView = (TextView) findViewById(R.id.plateView);
		plateView.setText(lpno);
		contractEndView = (TextView) findViewById(R.id.contractEndView);
		feeView = (TextView) findViewById(R.id.feeView);
		subjectView = (TextView) findViewById(R.id.subjectView);

		packageId = intent.getStringExtra("packageId");
		contractEndView.setText(intent.getStringExtra("orderContractEndDate"));
		subjectView.setText(intent.getStringExtra("packageName"));

		unionPayRow = (RelativeLayout) findViewById(R.id.unionPayRow);
		alternatePayRow = (RelativeLayout) findViewById(R.id.alternatePayRow);
		unionPayRadio = (RadioButton) findViewById(R.id.unionPayRadio);
		unionPayRadio.setChecked(true);

		alternatePayRadio = (RadioButton) findViewById(R.id.alternatePayRadio);

		unionPayRadio.setOnCheckedChangeListener(new OrderPayAlipayCheckListener(this));
		alternatePayRadio.setOnCheckedChangeListener(new OrderPayUnipayCheckListener(this));
		unionPayRow.setOnClickListener(new OrderPayAlipayClickListener(this));
		alternatePayRow.setOnClickListener(new OrderPayUnipayClickListener(this));

		payButton = (Button) findViewById(R.id.payButton);
		payButton.setOnClickListener(new OrderPaySubmitListener(this));

		// Created on the main thread with this as its callback, so messages sent by run reach
		// handleMessage there.
		handler = new Handler(this);

		startPayment();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	Handler payResultHandler = new OrderPayHandler(this);

	@Override
	public void run() {
		// Copies unipayTn into a message for handleMessage.
		String tn = unipayTn;
		Message msg = handler.obtainMessage();
		msg.obj = tn;
		handler.sendMessage(msg);

	}

	@Override
	public void uiError(OFNetMessage message) {
		// Errors from the status update are dropped; submit and order creation errors are
		// reported. Other request errors are ignored here.
		if ("appUpdateOrderPayment".equals(message.threadName)) {
			// errors of the payment status update are not shown
		} else if ("appSubmitOrderPayment".equals(message.threadName)) {
			super.uiError(message);
		} else if ("startOrderPayment".equals(message.threadName)) {
			// Stays disabled because no order id or fee was received; only a "startOrderPayment"
			// success enables it again.
			payButton.setEnabled(false);
			super.uiError(message);
		}
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		if ("getOrderPaymentPackageList".equals(message.threadName)) {

			OrderPaymentPackageListBean bean = (OrderPaymentPackageListBean) message.responsebean;
			// Takes the first package, so the list must not be empty.
			packageId = bean.detail.packageList.get(0).packageId;

		} else if ("startOrderPayment".equals(message.threadName)) {

			StartOrderPaymentBean bean = (StartOrderPaymentBean) message.responsebean;
			orderIdView.setText(bean.detail.orderId);
			feeView.setText(bean.detail.fee);
			payButton.setEnabled(true);

		} else if ("appSubmitOrderPayment".equals(message.threadName)) {

			AppSubmitOrderPaymentBean bean = (AppSubmitOrderPaymentBean) message.responsebean;

			unipayTn = bean.detail.unipayTn;

			// A non-empty unipayTn goes through run and the handler to UnionPay; otherwise
			// startPayThread is used.
			if (!TextUtils.isEmpty(unipayTn)) {

				new Thread(this).run();
			} else {
				startPayThread();
			}

		}

	}

}
