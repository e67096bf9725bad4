/*
 * Opens HistoryOrderListActivity for the host's current vehicle, passing vehicle.lpno under "lpno"
 * and vehicle.objId under "vehicleId". The host's vehicle must be set before the click.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class CarSetHasHistoryClickListener implements View.OnClickListener {
    final CarSetHasActivity activity;

    CarSetHasHistoryClickListener(CarSetHasActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      Intent i = new Intent(activity, HistoryOrderListActivity.class);
      i.putExtra("lpno", activity.vehicle.lpno);
      i.putExtra("vehicleId", activity.vehicle.objId);
      activity.startActivity(i);
    }
  }
