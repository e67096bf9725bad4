/*
 * Handles a tap in the picker list. It takes the entry at the tapped position from the adapter,
 * passes it to the listener if one is set, and dismisses the dialog in every case.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemPickItemListener implements OnItemClickListener {
	
	final ItemPickDialog dialog;
	
	ItemPickItemListener(ItemPickDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PickItem key = dialog.adapter.getEntry(position);
		if (dialog.listener != null) {
			dialog.listener.onItemSelected(key);
		}
		dialog.dismiss();
	}
	
}
