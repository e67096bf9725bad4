/*
 * Handles a new end hour for the history filter. If the current start hour lies after it in HH:mm
 * terms, a toast is shown and nothing changes. Otherwise the end label is updated and the track is
 * reloaded for the chosen day.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class HistoryEndTimeCallback implements DateSelectListener {
    final CarHistoryListActivity activity;

    HistoryEndTimeCallback(CarHistoryListActivity host)
    {
      activity = host;
    }

    @Override
    public void onDateSet(String endHour)
    {
      // the end time must not lie before the start time
      if (DateUtils.isFirstAfter(activity.startTimeView.getText().toString(), endHour, "HH:mm"))
        Toast.makeText(activity, R.string.history_time_order, Toast.LENGTH_LONG).show();
      else
      {
        activity.endTimeView.setText(endHour);
        String day = activity.dateView.getText().toString();
        String startHour = activity.startTimeView.getText().toString();
        // The end minute is included in full: start 08:15 and end 09:30 give "<day> 08:15:00" to
        // "<day> 09:30:59".
        activity.loadTrack(new StringBuilder(String.valueOf(day)).append(" ").append(startHour).append(":00").toString(), day + " " + endHour + ":59");
      }
    }
  }
