/*
 * Opens the owning box's popup list below the box, at the box's width, but only when its list has
 * an adapter with at least one item.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

class DropDownClickListener implements android.view.View.OnClickListener {

	DropDownClickListener(DropDownBox dropdownbox1) {
		super();
		this.box = dropdownbox1;
	}

	@Override
	public void onClick(View view) {
		if (box.listView.getAdapter() != null && box.listView.getAdapter().getCount() > 0) {
			box.popupWindow.setWidth(box.getWidth());
			box.popupWindow.showAsDropDown(box);
		}
	}

	final DropDownBox box;

}
