/*
 * Touch listener that returns true for every event, consuming it so the view's own touch handling
 * does not receive it.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final MyLocationMapActivity activity;

    ConsumeTouchListener(MyLocationMapActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
