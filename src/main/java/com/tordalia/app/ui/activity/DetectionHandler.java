/*
 * Turns messages from the detection worker into UI updates on the handler's thread. Message 3
 * records the start time and fills the adapter with fault rows. Message 1 advances the bar, status
 * text and list position from the elapsed time. Message 2 resets the view and starts the score
 * animation. The computed progress is written back to the host, where the worker loop reads it.
 */
package com.tordalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.tordalia.app.R;

class DetectionHandler extends Handler {
    final DetectionActivity activity;
	  /**
	   * Set by message 3; message 1 measures the elapsed time from it.
	   */
	  private long startTime = 0L;

    DetectionHandler(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // progress tick
      case 1:
      {
        long timeGap = System.currentTimeMillis() - startTime;
        // Progress is the elapsed time as a percentage of timeoutMs. For example, 4500 ms into a
        // 6000 ms timeout gives 75, which falls in the chassis band.
        int p = (int)(100L * timeGap / activity.timeoutMs);
        if (p != activity.progress)
        {
          activity.progress = p;
          activity.scoreProgress.setProgress(activity.progress);
          // The four bands split 0 to 99 into the power, chassis, body and signal stages. A value
          // of 100 or more matches none and keeps the last text.
          if (0 <= activity.progress && activity.progress < 72)
            activity.statusText.setText(R.string.detection_status_power);
          if (72 <= activity.progress && activity.progress < 77)
            activity.statusText.setText(R.string.detection_status_chassis);
          if (77 <= activity.progress && activity.progress < 84)
            activity.statusText.setText(R.string.detection_status_body);
          if (84 <= activity.progress && activity.progress < 100)
            activity.statusText.setText(R.string.detection_status_signal);
        }
        // The list scrolls in step with time: 3000 ms of a 6000 ms timeout over 10 rows selects
        // row 5. Math.min holds the index at the last row once time passes the timeout.
        int index = (int)(timeGap * activity.resultList.getCount() / activity.timeoutMs);
        index = Math.min(index, activity.resultList.getCount() - 1);
        activity.resultList.setSelection(index);
        break;
      }
      // progress finished
      case 2:
        activity.resetView();
        activity.startScoreThread();
        break;
      // progress started: fill the list with the fault rows
      case 3:
        startTime = System.currentTimeMillis();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.carImage.setVisibility(View.GONE);
        for (int i = 0; i < activity.rows.length(); i++)
        {
          try
          {
            JSONObject row = activity.rows.getJSONObject(i);
            String code = row.getString("c").trim();
            String title = row.getString("d").trim();
            int iconRes = R.drawable.trans;
            // The first character of the trimmed code picks the icon for P, C, B or U; any other
            // prefix keeps R.drawable.trans.
            String prefix = code.substring(0, 1);
            if ("P".equals(prefix))
            {
              iconRes = R.drawable.cxz_condition_index_icon_power;
            }
            else if ("C".equals(prefix))
            {
              iconRes = R.drawable.cxz_condition_index_icon_car_chasis;
            }
            else if ("B".equals(prefix))
            {
              iconRes = R.drawable.cxz_condition_index_icon_car_body;
            }
            else if ("U".equals(prefix))
            {
              iconRes = R.drawable.cxz_condition_index_icon_signal;
            }
            activity.adapter.add(new DetectionItem(activity, iconRes, code, title));
          }
          catch (JSONException e)
          {
            // A row that fails to parse is logged and skipped, so the list can hold fewer items
            // than rows.length().
            e.printStackTrace();
          }
        }
        break;
      default:
        break;
      }
    }
  }
