/*
 * Consumes every touch on its view by returning true, so the view's own touch handling never runs.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final SingleCarMapActivity activity;

    MapTouchListener(SingleCarMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
