/*
 * Click handler that switches the vehicle detail screen's base-info fragment into edit mode by
 * calling its gotoEdit method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class BasicEditClickListener implements View.OnClickListener {

    final MyVehicleDetailActivity activity;

    BasicEditClickListener(MyVehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.baseInfoFragment.gotoEdit();
    }
}
