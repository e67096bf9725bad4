/*
 * Receives payment results on the handler's thread. what 2 carries an error text to show. what 1
 * carries a raw result string, which is parsed to get its status.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.pay.PayResult;

class OrderPayHandler extends Handler {
	final OrderPayActivity activity;

	OrderPayHandler(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
		case 2:
			Toast.makeText(activity, activity.getString(R.string.order_pay_error) + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// For what 1, msg.obj must be a String; any other type fails the cast.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;

			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.openOrderDetail(activity.orderIdView.getText().toString());
				// The receiver broadcast is sent 5000 ms later through a new Handler bound to the
				// current thread's looper.
				new Handler().postDelayed(new OrderPayBroadcastRunnable(this), 5000); 
				Toast.makeText(activity, R.string.order_pay_sucess, Toast.LENGTH_SHORT).show();
				activity.updatePayment(1, "", "");
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, R.string.order_pay_process, Toast.LENGTH_SHORT).show();

				} else {
					// 其他值为支付失败
					Toast.makeText(activity, R.string.order_pay_fail, Toast.LENGTH_SHORT).show();
					// A failure records payment state 3 and starts the payment again, while
					// success records state 1.
					activity.updatePayment(3, "", "");
					activity.startPayment();
				}
			}
			break;
		}
	}
}
