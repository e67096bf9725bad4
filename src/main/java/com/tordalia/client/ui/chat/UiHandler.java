/*
 * Draws the location marker whenever it gets a message.
 */
package com.tordalia.client.ui.chat;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the looked-up address once GeocodeRunnable has it.
 */
class UiHandler extends Handler {
	final ChatLocationShareActivity activity;

	UiHandler(ChatLocationShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message code is not read, so every message redraws the marker.
		activity.addLocationMarker();
	}
}
