/*
 * Fills the inherited item-pick list with a single entry whose value is "custom", clearing earlier
 * entries first, then removes the footer and refreshes the adapter.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;

import com.tordalia.app.R;

public class SingleOptionDialog extends ItemPickDialog {
	private Context context4;

	public SingleOptionDialog(Context context, String selectedValue) {
		super(context, selectedValue);
		context4 = context;
	}

	@Override
	public void loadItems() {
		items.clear();
		PickItem item = new PickItem(this);
		item.value = "custom";
		item.label = context4.getString(R.string.fuel_mani_custom);
		items.add(item);

		listView.removeFooterView(footView);
		adapter.notifyDataSetChanged();
	}
}
