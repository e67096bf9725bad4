/*
 * Opens the car-buying calculator with a reference price for the car shown on the detail screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class VehicleStyleBuyClickListener implements View.OnClickListener {

    final VehicleStyleDetailActivity activity;

    VehicleStyleBuyClickListener(VehicleStyleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BuyCarCalculateActivity.class);
        // The merchant price is used when it is set; when it is null or empty, the recommended
        // price is passed under "CarReferPrice" instead.
        intent.putExtra("CarReferPrice", TextUtils.isEmpty(activity.car.merchantPrice) ? activity.car.recommendPrice : activity.car.merchantPrice);
        activity.startActivity(intent);
    }
}
