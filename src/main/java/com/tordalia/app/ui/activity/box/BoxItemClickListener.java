/*
 * Handles a tap on a menu row by marking it checked, opening its tab through switchTo, then
 * toggling the sliding menu.
 */
package com.tordalia.app.ui.activity.box;

import android.view.View;
import android.widget.AdapterView;

class BoxItemClickListener implements AdapterView.OnItemClickListener {

	final BoxActivityGroup group;

	BoxItemClickListener(BoxActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		group.menuList.setItemChecked(position, true);
		StoreTab menu = group.menuAdapter.getMenuItem(position);
		group.switchTo(menu);
		group.collapseMenu();
	}
}
