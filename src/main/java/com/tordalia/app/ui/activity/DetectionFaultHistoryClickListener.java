/*
 * Opens the fault history list for a result with request code 0. If the host's vehicleId is null
 * or empty, a long toast is shown instead.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class DetectionFaultHistoryClickListener implements View.OnClickListener {
    final DetectionActivity activity;

    DetectionFaultHistoryClickListener(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View v)
    {
      if (TextUtils.isEmpty(activity.vehicleId))
        Toast.makeText(activity, R.string.vehicle_id_empty, Toast.LENGTH_LONG).show();
      else
      {
        activity.startActivityForResult(new Intent(activity, FaultHistoryListActivity.class), 0);
        // The host's progress is stopped only on this path; the toast path leaves it as it was.
        activity.stopProgress();
      }
    }
  }
