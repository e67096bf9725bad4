/*
 * Click handler on the vehicle detail screen that puts its insurInfoFragment into edit mode
 * through gotoEdit.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ThirdEditClickListener implements View.OnClickListener {

    final MyVehicleDetailActivity activity;

    ThirdEditClickListener(MyVehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.insurInfoFragment.gotoEdit();
    }
}
