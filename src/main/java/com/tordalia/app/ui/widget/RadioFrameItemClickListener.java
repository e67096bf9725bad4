/*
 * Moves the radio frame's selection to the clicked cell. The listener hears first, with the new
 * index and the frame's stored value. Then the old cell is unchecked and the new one checked.
 * Clicking the current cell does nothing.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class RadioFrameItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	RadioFrameItemClickListener(RadioFrame radioframe1) {
		super();
		this.frame = radioframe1;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (frame.selectedIndex != i) {
			frame.selectListener.onRadioSelected(i, frame.selectedValue);
			if (frame.selectedIndex >= 0) {
				frame.updateItemState(frame.adapter, frame.selectedIndex, false);
				frame.adapter.setSelectedIndex(frame.selectedIndex);
			}
			frame.selectedIndex = i;
			frame.updateItemState(frame.adapter, frame.selectedIndex, true);
			frame.adapter.setSelectedIndex(frame.selectedIndex);
		}
	}

	final RadioFrame frame;
}
