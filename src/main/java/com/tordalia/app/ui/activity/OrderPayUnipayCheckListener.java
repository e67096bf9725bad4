/*
 * When this radio becomes checked, payState is set to 1 and the union pay radio is unchecked;
 * unchecking leaves the state alone.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;

class OrderPayUnipayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OrderPayActivity activity;

	OrderPayUnipayCheckListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.payState = 1;
			activity.unionPayRadio.setChecked(false);
		}
	}
}
