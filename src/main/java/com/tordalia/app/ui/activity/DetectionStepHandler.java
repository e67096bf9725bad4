/*
 * Lights the stars one at a time for the score animation. Each message 4 sets the star at
 * examIndex - 1 to the highlighted image and starts the host's rotate animation on it.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.tordalia.app.R;

class DetectionStepHandler extends Handler {
    final DetectionActivity activity;

    DetectionStepHandler(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // light up the next star
      case 4:
        // Only examIndex values from 1 up to starImages.length pass, so 0 and values past the
        // array are ignored. For example, 3 with five stars lights the third star.
        if ((1 <= activity.examIndex) && (activity.examIndex - 1 <= activity.starImages.length) && (activity.examIndex <= activity.starImages.length))
        {
          activity.starImages[(activity.examIndex - 1)].setBackgroundResource(R.drawable.cxz_condition_index_star_hl);
          activity.starImages[(activity.examIndex - 1)].startAnimation(activity.rotateAnimation);
        }
        break;
      default:
        break;
      }
    }
  }
