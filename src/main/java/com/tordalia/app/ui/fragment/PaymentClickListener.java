/*
 * Opens the payment package list for the application's current car, passing its objId and lpno
 * fields under the extra keys "vehicleId" and "lpno". No login check is made before it starts.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.PaymentPackageListActivity;

class PaymentClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    PaymentClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PaymentPackageListActivity.class);
        intent.putExtra("vehicleId", MyApplication.getCurrentCar().objId);
        intent.putExtra("lpno", MyApplication.getCurrentCar().lpno);
        fragment.startActivity(intent);
    }
}
