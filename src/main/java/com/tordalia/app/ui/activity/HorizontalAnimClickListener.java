/*
 * On click, hides the demo's animatedLayout using the popup_hide animation.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.tordalia.app.R;

class HorizontalAnimClickListener
    implements android.view.View.OnClickListener
{

    final HorizontalListViewDemo activity;

    HorizontalAnimClickListener(HorizontalListViewDemo horizontallistviewdemo)
    {
        super();
        activity = horizontallistviewdemo;
    }

    public void onClick(View view)
    {
        // The loaded animation replaces any earlier value in the activity's layoutAnimation. It is
        // then attached to the layout before the layout is set to GONE.
        activity.layoutAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_hide);
        activity.animatedLayout.setAnimation(activity.layoutAnimation);
        activity.animatedLayout.setVisibility(View.GONE);
    }
}
