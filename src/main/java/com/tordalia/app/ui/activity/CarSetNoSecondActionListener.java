/*
 * Click handler that passes straight to the host's deleteVehicle, with no arguments and no checks
 * of its own.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarSetNoSecondActionListener implements View.OnClickListener {
    final CarSetNoActivity activity;

    CarSetNoSecondActionListener(CarSetNoActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      activity.deleteVehicle();
    }
  }
