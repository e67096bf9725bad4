/*
 * Writes the date string chosen in a picker into the SOS screen's reportTimeView, unchanged.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.picker.DateSelectListener;

class InsureSOSSecondTextListener
    implements DateSelectListener
{

    final InsureSOSMapActivity activity;

    InsureSOSSecondTextListener(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public void onDateSet(String s)
    {
        activity.reportTimeView.setText(s);
    }
}
