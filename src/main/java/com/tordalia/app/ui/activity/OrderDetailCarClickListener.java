/*
 * Opens the vehicle screen for the order's car.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleBean;

class OrderDetailCarClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailCarClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, CarSetHasActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A minimal vehicle holding only the id and the plate text is put in the app's temporary
        // store under carInfo for the next screen. CLEAR_TOP plus finish means this screen does
        // not stay behind it.
        VehicleBean.Vehicle value = new VehicleBean.Vehicle();
        value.objId = activity.vehicleId;
        value.lpno = activity.plateView.getText().toString();
        MyApplication.putTempObject("carInfo", value);
        activity.startActivity(i);
        activity.finish();
    }
}
