/*
 * Opens the payment-package list for the app's current car, passing its objId as "vehicleId" and
 * its lpno as "lpno".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;

class HomeVehicleClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeVehicleClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PaymentPackageListActivity.class);
        // getCurrentCar is called once per extra, so both values come from whichever car is
        // current at click time.
        intent.putExtra("vehicleId", MyApplication.getCurrentCar().objId);
        intent.putExtra("lpno", MyApplication.getCurrentCar().lpno);
        activity.startActivity(intent);
    }
}
