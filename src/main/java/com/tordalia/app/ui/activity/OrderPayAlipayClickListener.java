/*
 * Click on the first payment row: only if its radio is unchecked does it set payState 0, check it
 * and uncheck the alternate, so repeated clicks change nothing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderPayAlipayClickListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPayAlipayClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.unionPayRadio.isChecked() == false) {
            activity.payState = 0;
            activity.unionPayRadio.setChecked(true);
            activity.alternatePayRadio.setChecked(false);
        }

    }
}
