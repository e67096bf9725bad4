/*
 * Touch listener that returns false for every event. The view's normal touch handling still runs,
 * as if no listener were set.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class InsureSOSMapTouchPassThrough
    implements android.view.View.OnTouchListener
{

    final InsureSOSMapActivity activity;

    InsureSOSMapTouchPassThrough(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }
}
