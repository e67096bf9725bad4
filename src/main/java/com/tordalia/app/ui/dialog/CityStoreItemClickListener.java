/*
 * Handles a tap in the store city list: it gets the tapped StoreItem from the dialog's adapter,
 * hands it to the dialog's listener when one is set, and closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class CityStoreItemClickListener implements AdapterView.OnItemClickListener {
	final CityStoreDialog dialog;
	CityStoreItemClickListener(CityStoreDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location,
			long arg3) {
		StoreItem sItem = this.dialog.adapter.getStoreItem(location);
		if (dialog.listener != null) {
			dialog.listener.onStoreSelected(sItem);
		}
		this.dialog.dismiss();//关闭Dialog
	}
}
