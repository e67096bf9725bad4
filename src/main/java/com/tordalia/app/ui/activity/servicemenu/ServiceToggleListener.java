/*
 * Stores a toggle's checked state into its row's MessageTypes constant as "1" or "0", finding the
 * row by the position tag that ServiceItemAdapter sets.
 */
package com.tordalia.app.ui.activity.servicemenu;

import android.widget.CompoundButton;

class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ServiceItemAdapter adapter;

	ServiceToggleListener(ServiceItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Integer pos =  (Integer)buttonView.getTag();
		MessageTypes item = adapter.getServiceItem( pos);
		if (null != item) {
			item.setState(isChecked ? "1" : "0");
		}
	}
}
