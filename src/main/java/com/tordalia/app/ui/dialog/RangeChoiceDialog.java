/*
 * Supplies five fixed choices to the item-pick dialog it extends, with values "0" to "4" in list
 * order and labels read from string resources.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;

import com.tordalia.app.R;

public class RangeChoiceDialog extends ItemPickDialog {
	private Context context3;

	public RangeChoiceDialog(Context context, String selectedValue) {
		super(context, selectedValue);
		context3 = context;
	}

	@Override
	public void loadItems() {
		// Clearing first lets a repeated call rebuild the same five entries rather than append to
		// them.
		items.clear();
		PickItem item = new PickItem(this);
		item.value = "0";
		item.label = context3.getString(R.string.range_0k);
		items.add(item);

		item = new PickItem(this);
		item.value = "1";
		item.label = context3.getString(R.string.range_0k_6k);
		items.add(item);

		item = new PickItem(this);
		item.value = "2";
		item.label = context3.getString(R.string.range_6k_20k);
		items.add(item);

		item = new PickItem(this);
		item.value = "3";
		item.label = context3.getString(R.string.range_20k_30k);
		items.add(item);

		item = new PickItem(this);
		item.value = "4";
		item.label = context3.getString(R.string.range_30k);
		items.add(item);

		// The items are built locally, so the footer is removed and the list redrawn at once.
		listView.removeFooterView(footView);
		adapter.notifyDataSetChanged();
	}
}
