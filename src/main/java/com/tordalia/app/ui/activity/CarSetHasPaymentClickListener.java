package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.MyApplication;

/**
 * Opens the payment packages unless the user is the demo account or the contract state is 1.
 */
class CarSetHasPaymentClickListener implements View.OnClickListener {
    final CarSetHasActivity activity;

    CarSetHasPaymentClickListener(CarSetHasActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      // the demo account may not open the payment packages
      if ("zhbdemo".equalsIgnoreCase(MyApplication.getCarInfoStore().userName))
        Toast.makeText(activity, 2131428449, 0).show();
      else if (activity.contractState == 1)
      {
        Toast.makeText(activity, 2131428450, 0).show();
      }
      else
      {
        Intent i = new Intent(activity, PaymentPackageListActivity.class);
        i.putExtra("vehicleId", activity.vehicle.objId);
        i.putExtra("lpno", activity.vehicle.lpno);
        activity.startActivity(i);
      }
    }
  }
