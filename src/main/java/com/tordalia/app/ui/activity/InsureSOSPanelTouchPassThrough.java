/*
 * Touch listener that returns false for every event. The panel view's normal touch handling runs
 * as if no listener were attached.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class InsureSOSPanelTouchPassThrough
    implements android.view.View.OnTouchListener
{

    final InsureSOSMapActivity activity;

    InsureSOSPanelTouchPassThrough(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }
}
