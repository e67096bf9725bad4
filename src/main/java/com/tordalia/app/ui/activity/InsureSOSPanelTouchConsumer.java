/*
 * Touch listener that returns true for every event. The attached panel view treats every touch as
 * handled, and its onTouchEvent does not run.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class InsureSOSPanelTouchConsumer
    implements android.view.View.OnTouchListener
{

    final InsureSOSMapActivity activity;

    InsureSOSPanelTouchConsumer(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
