/*
 * Touch listener that returns true for every event. The attached view treats all touches as
 * handled, and its own onTouchEvent does not run.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class InsureSOSMapTouchConsumer
    implements android.view.View.OnTouchListener
{

    final InsureSOSMapActivity activity;

    InsureSOSMapTouchConsumer(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
