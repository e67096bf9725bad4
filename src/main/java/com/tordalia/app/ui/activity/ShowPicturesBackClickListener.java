/*
 * The back control just finishes ShowPicturesActivity; no result is set.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ShowPicturesBackClickListener implements View.OnClickListener {
    final ShowPicturesActivity activity;

    ShowPicturesBackClickListener(ShowPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
