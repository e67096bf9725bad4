/*
 * Handles a tap in the option list. The option at that position is stored as the dialog's selected
 * value before the listener, if any, is told, and then the dialog is dismissed.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OptionItemListener implements OnItemClickListener {
	
	final OptionDialog dialog;
	
	OptionItemListener(OptionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OptionItem option = dialog.adapter.getOption(position);
		dialog.selected = option;
		
		if (dialog.listener != null) {
			dialog.listener.onOptionSelected(option);
		}
		dialog.dismiss();
	}
	
}
