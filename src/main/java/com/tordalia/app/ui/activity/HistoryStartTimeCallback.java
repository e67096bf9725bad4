/*
 * Handles a new start hour for the history filter. If it lies after the current end hour in HH:mm
 * terms, a toast is shown and nothing changes. Otherwise the start label is updated and the track
 * is reloaded for the chosen day.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class HistoryStartTimeCallback implements DateSelectListener {
    final CarHistoryListActivity activity;

    HistoryStartTimeCallback(CarHistoryListActivity host)
    {
      activity = host;
    }

    @Override
    public void onDateSet(String startHour)
    {
      // the start time must not lie after the end time
      if (DateUtils.isFirstAfter(startHour, activity.endTimeView.getText().toString(), "HH:mm"))
        Toast.makeText(activity, R.string.history_time_order, Toast.LENGTH_LONG).show();
      else
      {
        activity.startTimeView.setText(startHour);
        String day = activity.dateView.getText().toString();
        String endHour = activity.endTimeView.getText().toString();
        // The range takes the same form as in HistoryEndTimeCallback, using the end hour now in
        // its label. For example, 07:00 and 18:45 give "<day> 07:00:00" to "<day> 18:45:59".
        activity.loadTrack(new StringBuilder(String.valueOf(day)).append(" ").append(startHour).append(":00").toString(), day + " " + endHour + ":59");
      }
    }
  }
