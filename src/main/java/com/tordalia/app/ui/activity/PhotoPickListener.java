/*
 * Starts taking or choosing a photo after the user picks an option. Code "1" launches the camera
 * and has it write to a new file; any other code launches the gallery picker. Request codes 3023
 * and 3021 let the activity's result handling tell the two apart. If no app can handle the intent,
 * the user gets a toast instead of a crash.
 */
package com.tordalia.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

import java.io.File;

class PhotoPickListener implements OptionSelectListener {

    final SellCarActivity activity;

    PhotoPickListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onOptionSelected(OptionItem item) {
        // Any code other than "1", including null, goes to the gallery branch, because
        // "1".equals(null) is false.
        if ("1".equals(item.code)) {
            // The directory has to exist before the camera app is asked to write a file into it.
            if (!SellCarActivity.cameraDir.exists()) {
                SellCarActivity.cameraDir.mkdirs();
            }
            // A timestamped name, for example "1700000000000.jpg", stays in MyApplication.cameraFile
            // so the result handler can find the file.
            MyApplication.cameraFile = new File(SellCarActivity.cameraDir, System.currentTimeMillis() + ".jpg");
            Intent captureIntent = activity.createCaptureIntent(MyApplication.cameraFile);
            try {
                activity.startActivityForResult(captureIntent, 3023);
            } catch (ActivityNotFoundException e) {
                activity.showToast(activity.getString(R.string.activity_not_found));
                e.printStackTrace();
            }
        } else {
            Intent pickIntent = activity.createPickIntent();
            try {
                activity.startActivityForResult(pickIntent, 3021);
            } catch (ActivityNotFoundException e) {
                activity.showToast(activity.getString(R.string.activity_not_found));
                e.printStackTrace();
            }
        }
    }
}
