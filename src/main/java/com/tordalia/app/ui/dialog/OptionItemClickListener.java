/*
 * Handles a tap in OptionListDialog. It stores the tapped item as the dialog's selectedOption
 * before calling the listener, so the selection is kept even when no listener is set, then closes
 * the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final OptionListDialog dialog;
	OptionItemClickListener(OptionListDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location,
			long arg3) {
		OptionItem item = this.dialog.adapter.getOption(location);
		this.dialog.selectedOption = item;
		if (dialog.listener != null) {
			dialog.listener.onOptionSelected(item);
		}
		this.dialog.dismiss();//关闭Dialog
	}

}
