/*
 * Touch listener that returns true for every event. This marks each touch as handled, so the
 * view's own onTouchEvent never runs.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchConsumer
    implements View.OnTouchListener
{

    final HomePageActivity activity;

    HomeTouchConsumer(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
