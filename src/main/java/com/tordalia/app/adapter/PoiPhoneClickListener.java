/*
 * Handles a tap on a POI row's call button. It first notifies the adapter's callback, then splits
 * the phone field on commas. A single number is dialed at once. Several numbers become options in
 * an OptionListDialog, and PoiChoiceListener dials the one picked.
 */
package com.tordalia.app.adapter;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.info.OrgItem;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.app.utils.StringUtils;

class PoiPhoneClickListener implements View.OnClickListener {
	final PoiResultAdapter adapter;
	private final OrgItem info;

	PoiPhoneClickListener(PoiResultAdapter adapter, OrgItem info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// setCallback must have been called first; a null callback throws here before any dialing.
		adapter.callback.onItemAction(v);
		
		// For "111,222" the split gives two entries, which become options with ids "0" and "1". A
		// field without a comma gives one entry and is dialed whole.
		String[] phones = info.phone.split(",");
		if (phones.length == 1) {
			StringUtils.callPhone(adapter.activity, info.phone);
		} else {
			// choices is shared on the adapter, so it is cleared first to keep numbers from an
			// earlier tap out of this dialog.
			adapter.choices.clear();
			for (int i = 0; i < phones.length; i++) {
				OptionItem item = new OptionItem(String.valueOf(i), phones[i]);
				adapter.choices.add(item);
			}
			adapter.dialog = new OptionListDialog(adapter.activity);
			adapter.dialog.setTitle(R.string.tip_alert_dialog_title_select_phone);
			adapter.dialog.setOptions(adapter.choices);
			adapter.dialog.setListener(new PoiChoiceListener(this));
			adapter.dialog.show();
		}
	}
}
