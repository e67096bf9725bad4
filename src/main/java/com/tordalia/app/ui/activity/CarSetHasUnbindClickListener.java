/*
 * Click handler that asks the host activity to unbind the device of its current vehicle,
 * identified by vehicle.objId.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarSetHasUnbindClickListener implements View.OnClickListener {
    final CarSetHasActivity activity;

    CarSetHasUnbindClickListener(CarSetHasActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      activity.unbindDevice(activity.vehicle.objId);
    }
  }
