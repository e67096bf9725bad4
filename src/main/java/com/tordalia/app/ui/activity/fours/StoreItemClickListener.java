/*
 * Handles taps on the store menu. It checks the tapped row, shows the adapter's tab at that
 * position in the owning group, then toggles the sliding menu so it closes after the choice.
 */
package com.tordalia.app.ui.activity.fours;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.activity.box.StoreTab;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final FourStoreActivityGroup activity;

	StoreItemClickListener(final FourStoreActivityGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		this.activity.menuList.setItemChecked(position, true);
		final StoreTab item = this.activity.menuAdapter.getMenuItem(position);
		this.activity.showStore(item);
		this.activity.toggleMenu();
	}
}
