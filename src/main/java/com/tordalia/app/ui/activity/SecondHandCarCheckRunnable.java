/*
 * Runnable that checks the first radio button in each of the brand, price and style groups,
 * selecting each group's first choice.
 */
package com.tordalia.app.ui.activity;

import android.widget.RadioButton;

class SecondHandCarCheckRunnable implements Runnable {
	SecondHandCarActivity activity;

	SecondHandCarCheckRunnable(SecondHandCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((RadioButton) activity.brandGroup.getChildAt(0)).setChecked(true);
		((RadioButton) activity.priceGroup.getChildAt(0)).setChecked(true);
		((RadioButton) activity.styleGroup.getChildAt(0)).setChecked(true);
	}
}
