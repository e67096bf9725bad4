/*
 * Opens HistoryOrderListActivity for the host's vehicle with the same "lpno" and "vehicleId"
 * extras that CarSetHasHistoryClickListener sends.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class CarSetNoHistoryClickListener implements View.OnClickListener {
    final CarSetNoActivity activity;

    CarSetNoHistoryClickListener(CarSetNoActivity host)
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
