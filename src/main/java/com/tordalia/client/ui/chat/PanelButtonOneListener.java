/*
 * Opens the system picker over external images; ChatActivity's result handler receives the picked
 * Uri.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture from the gallery to send; the result comes back as request 200.
 */
class PanelButtonOneListener implements View.OnClickListener {
	final ChatActivity activity;

	PanelButtonOneListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
	}
}
