/*
 * Turns the camera-or-gallery choice from the settings photo dialog into an activity launched for
 * a result on the fragment.
 */
package com.tordalia.client.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.tordalia.app.R;

import com.tordalia.client.ui.chat.ChatActivity;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {
	final MainSettingFragment owner;

	PhotoSourceListener(MainSettingFragment settingFragment) {
		owner = settingFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 is the camera. A timestamped file under the chat photo directory is stored on the
		// fragment first, because the camera writes there and onActivityResult reads it back under
		// request 101. If no camera app exists, a toast is shown.
		if (which == 0) {
			owner.photoFile = new File(ChatActivity.photoDir, owner.createPhotoFileName());
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Log.i("gp", Uri.fromFile(owner.photoFile).toString());
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.photoFile));
			try {
				owner.startActivityForResult(takePictureIntent, 101);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(owner.getActivity(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}
		} else {
			// Any other item opens an image picker under request 100, whose result carries the
			// chosen image URI.
			Intent takeFromPhoto = new Intent(Intent.ACTION_PICK);
			takeFromPhoto.setType("image/*");
			owner.startActivityForResult(takeFromPhoto, 100);
		}
	}

}
