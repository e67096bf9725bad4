/*
 * Handles a choice in the phone-number dialog by dialing the picked option's name, which holds one
 * number split from the POI's comma-separated phone field, using the adapter's activity.
 */
package com.tordalia.app.adapter;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;
import com.tordalia.app.utils.StringUtils;

class PoiChoiceListener implements OptionSelectListener {
	final PoiPhoneClickListener parent;
	PoiChoiceListener(PoiPhoneClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		StringUtils.callPhone(parent.adapter.activity, item.name);
	}
}
