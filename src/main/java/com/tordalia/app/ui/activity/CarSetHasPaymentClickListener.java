/*
 * Guards the way into the payment package list. The demo-account check runs first and ignores
 * case, so that account gets its own toast whatever contractState holds. A contractState of 1 gets
 * a toast next. Any other case starts PaymentPackageListActivity with the vehicle's objId and
 * lpno.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;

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
        Toast.makeText(activity, R.string.demo_no_payment, Toast.LENGTH_SHORT).show();
      else if (activity.contractState == 1)
      {
        Toast.makeText(activity, R.string.contract_in_effect, Toast.LENGTH_SHORT).show();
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
