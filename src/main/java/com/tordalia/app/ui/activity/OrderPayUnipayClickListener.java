/*
 * Click on the alternate payment row: only if its radio is unchecked does it set payState 1, check
 * it and uncheck the union pay radio.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderPayUnipayClickListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPayUnipayClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alternatePayRadio.isChecked() == false) {
            activity.payState = 1;
            activity.alternatePayRadio.setChecked(true);
            activity.unionPayRadio.setChecked(false);
        }
    }
}
