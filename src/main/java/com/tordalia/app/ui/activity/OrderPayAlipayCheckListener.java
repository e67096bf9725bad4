/*
 * When this radio becomes checked, payState is set to 0 and the alternate radio is unchecked, so
 * only one stays selected; unchecking does nothing.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;

class OrderPayAlipayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OrderPayActivity activity;

	OrderPayAlipayCheckListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.payState = 0;
			activity.alternatePayRadio.setChecked(false);
		}
	}
}
