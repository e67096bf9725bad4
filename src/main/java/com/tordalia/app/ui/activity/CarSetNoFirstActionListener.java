/*
 * Click handler that passes straight to the host's bindDevice, with no arguments and no checks of
 * its own.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarSetNoFirstActionListener implements View.OnClickListener {
    final CarSetNoActivity activity;

    CarSetNoFirstActionListener(CarSetNoActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      activity.bindDevice();
    }
  }
