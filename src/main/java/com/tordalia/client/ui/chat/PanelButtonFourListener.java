/*
 * Opens the car history list to pick a track to share; ChatActivity handles the answer.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.ui.activity.CarHistoryListActivity;

/**
 * Picks a track segment of the own current car to send; the result comes back as request 400.
 */
class PanelButtonFourListener implements View.OnClickListener {
	final ChatActivity activity;

	PanelButtonFourListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only ownerFlag 1 may share a track; anything else gets a toast and opens nothing.
		if (activity.ownerFlag != 1) {
			Toast.makeText(activity, "没有可分享轨迹的车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, CarHistoryListActivity.class);
		// The extra tells the history list it was opened from the chat.
		intent.putExtra("ChatActivity", "ChatActivity");
		activity.startActivityForResult(intent, 400);
	}
}
