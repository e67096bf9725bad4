/*
 * Writes the date string chosen in a picker into the SOS screen's occurTimeView, unchanged.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.picker.DateSelectListener;

class InsureSOSFirstTextListener
    implements DateSelectListener
{

    final InsureSOSMapActivity activity;

    InsureSOSFirstTextListener(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public void onDateSet(String s)
    {
        activity.occurTimeView.setText(s);
    }
}
