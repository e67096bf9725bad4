/*
 * Applies a row choice to the owning box: shows the label as the box's text, stores label and
 * value, and closes the popup. It then calls the plain callback and the box-aware listener, each
 * only if set, so both see the new selection.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

class DropDownItemClickListener implements android.view.View.OnClickListener {

	DropDownItemClickListener(DropDownAdapter dropdownadapter1, int i1) {
		super();
		this.adapter=dropdownadapter1;
		position = i1;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.setText(adapter.labels[position]);
		adapter.owner.selectedValue=adapter.values[position];
		adapter.owner.selectedLabel=adapter.labels[position];
		adapter.owner.popupWindow.dismiss();
		if(adapter.owner.callback!=null){
			adapter.owner.callback.onClick(position, adapter.owner.selectedLabel, adapter.owner.selectedValue);
		}
		if(adapter.owner.selectListener!=null){
			adapter.owner.selectListener.onClick(adapter.owner, position, adapter.owner.selectedLabel, adapter.owner.selectedValue);
		}
	}

	
	final DropDownAdapter adapter;
	private final int position;
}
