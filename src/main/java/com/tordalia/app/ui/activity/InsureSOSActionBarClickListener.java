/*
 * Each time the action bar click fires, shows or hides the car-list container in the SOS map
 * screen's action bar.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.widget.ActionBarClickListener;

class InsureSOSActionBarClickListener
    implements ActionBarClickListener
{

    final InsureSOSMapActivity activity;

    InsureSOSActionBarClickListener(InsureSOSMapActivity insuresosmapactivity)
    {
        super();
        activity = insuresosmapactivity;
    }

    public void onClick()
    {
        // 0 is View.VISIBLE. A shown list gets hidden, and an INVISIBLE or GONE list gets shown.
        if (activity.mActionBar.getCarListContainer().getVisibility() == 0)
        {
            activity.mActionBar.getCarListContainer().setVisibility(View.GONE);
            return;
        } else
        {
            activity.mActionBar.getCarListContainer().setVisibility(View.VISIBLE);
            return;
        }
    }
}
