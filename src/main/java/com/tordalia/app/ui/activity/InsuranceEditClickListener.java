/*
 * Click handler on the vehicle detail screen that puts its saleInfoFragment into edit mode by
 * calling gotoEdit.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class InsuranceEditClickListener implements View.OnClickListener {
    
    final MyVehicleDetailActivity activity;
    
    InsuranceEditClickListener(MyVehicleDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.saleInfoFragment.gotoEdit();
    }
}
