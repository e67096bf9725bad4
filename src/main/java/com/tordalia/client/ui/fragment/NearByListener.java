/*
 * When a popup option is selected and a location is known, shows a loading message, resets paging
 * to page 0 and requests nearby results again.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.app.R;
import com.tordalia.client.ui.popup.SelectionListener;

class NearByListener implements SelectionListener {
	final MainNearByFragment owner;

	NearByListener(MainNearByFragment nearByFragment) {
		owner = nearByFragment;
	}

	@Override
	public void onSelected(boolean selected) {
		if (owner.location != null && selected) {
			owner.showEmptyMessage(R.string.nearby_list_progress_message);
			owner.pageNo = 0;
			owner.requestNearby();
		}
	}

}
