/*
 * Binds one violation row's item to a click: each row gets its own listener, and a tap passes that
 * fixed item to requestPosition on the results activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.bean.PeccQueryBean.PeccQueryItem;

/**
 * Asks where the car was when the violation of its row was recorded, to show it on the map.
 */
class PeccPositionClickListener implements View.OnClickListener {
	final PeccResultsActivity activity;
	private final PeccQueryItem item;

	PeccPositionClickListener(PeccResultsActivity activity, PeccQueryItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.requestPosition(item);
	}
}
