/*
 * Handles the choice in PersonInfoFragment's photo-source dialog. Item 0 launches a camera capture
 * into a new file, and any other item opens the system image picker.
 */
package com.tordalia.app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.tordalia.app.R;

import com.tordalia.client.ui.chat.ChatActivity;

import java.io.File;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

    final PersonInfoFragment owner;

    PhotoSourceClickListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The file is kept on the fragment, because the capture intent only carries its URI.
            owner.photoFile = new File(ChatActivity.photoDir, owner.generatePhotoName());

            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Log.i("gp", Uri.fromFile(owner.photoFile).toString());
            // The "output" extra asks the camera app to write the full-size image to this file
            // URI.
            intent.putExtra("output", Uri.fromFile(owner.photoFile));
            try {
                // Request codes 101 and 100 tell the two results apart in the fragment's
                // onActivityResult. If no camera app is present, a toast is shown instead.
                owner.startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(owner.getActivity(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            owner.startActivityForResult(intent, 100);
        }
    }
}
