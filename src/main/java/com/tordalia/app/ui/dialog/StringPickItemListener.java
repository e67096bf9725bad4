/*
 * Handles a tap in the string list. The string at that position goes to the listener if one is
 * set, and the dialog is dismissed either way.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StringPickItemListener implements OnItemClickListener {
	
	final StringPickDialog dialog;
	
	StringPickItemListener(StringPickDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String key = dialog.adapter.getText(position);
		if (dialog.listener != null) {
			dialog.listener.onSelected(key);
		}
		dialog.dismiss();
	}
	
}
