/*
 * Applies a picked day to the track history. A day later than today is refused with a toast.
 * Otherwise the date label is set and the track is loaded from 00:00:00 to 23:59:59 of that day.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;

class HistoryDateCallback implements DateSelectListener {
    final CarHistoryListActivity activity;

    HistoryDateCallback(CarHistoryListActivity host)
    {
      activity = host;
    }

    @Override
    public void onDateSet(String day)
    {
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
      String today = DateUtils.formatNow("yyyy-MM-dd");
      // Both sides are parsed with the same yyyy-MM-dd pattern, so only the day is compared. If
      // parsing throws, the trace is printed and the day is still applied.
      try
      {
        // dates in the future are rejected
        if (df.parse(day).getTime() > df.parse(today).getTime())
        {
          Toast.makeText(activity, R.string.history_date_future, Toast.LENGTH_LONG).show();
          return;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      activity.dateView.setText(day);
      activity.loadTrack(new StringBuilder(String.valueOf(day)).append(" 00:00:00").toString(), day + " 23:59:59");
    }
  }
