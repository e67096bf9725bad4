/*
 * Uses the point as it stands at click time, so it recentres after every move of the mark.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * Brings the marked point back to the middle of the map.
 */
class ConfirmViewClickListener implements View.OnClickListener {
	final ChatLocationShareActivity activity;

	ConfirmViewClickListener(ChatLocationShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.centerOn(activity.lat, activity.lng);
	}
}
