/*
 * Runs a payment request off the UI thread and hands the result back to OrderPayActivity. The
 * payment SDK call returns a result string. That string is wrapped in a Message and posted to the
 * activity's payResultHandler, which reacts on its own thread.
 */
package com.tordalia.app.ui.activity;

import android.os.Message;

class AlipayPayRunnable implements Runnable {
	private final String payInfo;
	final OrderPayActivity activity;

	AlipayPayRunnable(OrderPayActivity aThis, String payInfo) {
		this.activity=aThis;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造支付对象
        com.alipay.sdk.app.k aliPay = new com.alipay.sdk.app.k(activity);
        // 调用支付接口，获取支付结果
        String result = aliPay.a(payInfo);
        
        // what = 1 is the code the activity's handler has to match to recognise a payment result.
        // obj carries the SDK's raw result string unchanged.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        // Views are never touched here. Only the handler message crosses back to the activity's
        // thread.
        activity.payResultHandler.sendMessage(msg);
    }
}
