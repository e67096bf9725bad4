/*
 * Saves the picture on the current page by starting a new SaveImageTask; each click needs a fresh
 * task because an AsyncTask runs only once.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ShowPicturesSaveClickListener implements View.OnClickListener {
    final ShowPicturesActivity activity;

    ShowPicturesSaveClickListener(ShowPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String imageUrl = activity.pictureUrls[activity.position];
        new SaveImageTask(activity).execute(imageUrl);
    }
}
