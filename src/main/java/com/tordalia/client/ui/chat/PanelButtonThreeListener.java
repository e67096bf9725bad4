/*
 * Opens ChatLocationShareActivity, whose confirm button returns the marked point in a bundle.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;

/**
 * Opens the map to share a location; the result comes back as request 300.
 */
class PanelButtonThreeListener implements View.OnClickListener {
	final ChatActivity activity;

	PanelButtonThreeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ChatLocationShareActivity.class), 300);
	}
}
