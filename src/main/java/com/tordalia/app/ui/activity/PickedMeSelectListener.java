/*
 * Turns a user pick in the adapter into requestPickMeUp, with the activity's userId, the echo and
 * the id.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.adapter.OnUserClickListener;

class PickedMeSelectListener implements OnUserClickListener {
    final PickedMeActivity activity;

    PickedMeSelectListener(PickedMeActivity pickedMeActivity) {
        this.activity=pickedMeActivity;
    }

    @Override
    public void onClick(String echo, String id) {
        activity.requestPickMeUp(activity.userId, echo, id);
    }
}
