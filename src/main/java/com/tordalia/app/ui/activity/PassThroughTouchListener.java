/*
 * Touch listener that returns false for every event, so the view still handles the touch itself,
 * unlike ConsumeTouchListener.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {

    final MyLocationMapActivity activity;

    PassThroughTouchListener(MyLocationMapActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
