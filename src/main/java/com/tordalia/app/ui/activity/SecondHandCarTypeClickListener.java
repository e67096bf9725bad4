/*
 * Click handler for one type button. When its label differs from the current keyword, it stores
 * the label as keyword and its value as typeFilter, returns to page 0, blocks scroll loads and
 * reloads. Clicking the current choice does nothing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.ui.view.StateRadioButton;

class SecondHandCarTypeClickListener implements OnClickListener {
	SecondHandCarActivity activity;

	SecondHandCarTypeClickListener(SecondHandCarActivity activity, StateRadioButton input, String value) {
		this.activity = activity;
		this.input = input;
		this.value = value;
	}

	private final StateRadioButton input;
	private final String value;

	@Override
	public void onClick(View v) {
		if (!activity.keyword.equals(input
				.getText().toString())) {
			activity.keyword = input.getText()
					.toString();
			activity.typeFilter = value;
			activity.pageNo = 0;
			activity.canLoad = false;
			activity.loadVehicles();
		}
	}
}
