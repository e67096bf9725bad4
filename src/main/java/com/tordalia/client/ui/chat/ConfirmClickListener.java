/*
 * Reads the activity's lat and lng at click time, so it always uses the point marked last.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * Offers navigation to the location that was shared in the chat.
 */
class ConfirmClickListener implements View.OnClickListener {
	final ChatLocationShareActivity activity;

	ConfirmClickListener(ChatLocationShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showNavigationChoice(activity.lat, activity.lng);
	}
}
