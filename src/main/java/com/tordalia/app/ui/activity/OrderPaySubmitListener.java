/*
 * Submits payment with the channel given by payState: 0 sends alipay, and any other value, such as
 * 1 from the alternate radio, sends unipay.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderPaySubmitListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPaySubmitListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.payState == 0) {
            activity.submitPayment("alipay");
        } else {
            activity.submitPayment("unipay");
        }
    }
}
