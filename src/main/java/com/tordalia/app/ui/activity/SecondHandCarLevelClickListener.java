/*
 * Click handler for one sort button. When its label differs from the current sortOrder, it stores
 * the label as sortOrder and its value as brandFilter, returns to page 0, blocks scroll loads and
 * reloads. Clicking the current choice does nothing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.ui.view.StateRadioButton;

class SecondHandCarLevelClickListener implements OnClickListener {
	SecondHandCarActivity activity;

	SecondHandCarLevelClickListener(SecondHandCarActivity activity, StateRadioButton input, String value) {
		this.activity = activity;
		this.input = input;
		this.value = value;
	}
	private final StateRadioButton input;
	private final String value;

	@Override
	public void onClick(View v) {
		if (!activity.sortOrder.equals(input
				.getText().toString())) {
			activity.sortOrder = input.getText()
					.toString();
			activity.brandFilter = value;
			activity.pageNo = 0;
			activity.canLoad = false;
			activity.loadVehicles();
		}
	}
}
