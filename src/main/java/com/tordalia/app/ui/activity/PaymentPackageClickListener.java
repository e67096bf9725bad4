/*
 * Click handler that opens the payment package list for the current car, passing the car's objId
 * as vehicleId and its lpno.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;

class PaymentPackageClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    PaymentPackageClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaymentPackageListActivity.class);
        // A current car must be set, since both extras read from it.
        intent.putExtra("vehicleId", MyApplication.getCurrentCar().objId);
        intent.putExtra("lpno", MyApplication.getCurrentCar().lpno);
        activity.startActivity(intent);
    }
}
