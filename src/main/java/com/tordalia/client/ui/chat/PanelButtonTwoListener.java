/*
 * Opens the camera, which writes the photo to the named file. ChatActivity keeps that file in
 * cameraFile, because the camera returns no picture data when EXTRA_OUTPUT is given.
 */
package com.tordalia.client.ui.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

import java.io.File;

/**
 * Takes a photo into a new file under the camera folder; the result comes back as request 0.
 */
class PanelButtonTwoListener implements View.OnClickListener {
	final ChatActivity activity;

	PanelButtonTwoListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Makes sure the folder exists; if it already does, nothing changes.
		ChatActivity.photoDir.mkdirs();
		// Kept on the activity so the result handler knows which file to send.
		activity.cameraFile = new File(ChatActivity.photoDir, activity.createImageFileName());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		try {
			activity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
	}
}
