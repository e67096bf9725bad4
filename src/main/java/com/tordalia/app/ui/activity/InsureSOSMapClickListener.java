/*
 * Click handler that passes straight to the SOS map screen's submitReport, adding no checks of its
 * own.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class InsureSOSMapClickListener
    implements android.view.View.OnClickListener
{

    final InsureSOSMapActivity activity;

    InsureSOSMapClickListener(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public void onClick(View view)
    {
        activity.submitReport();
    }
}
