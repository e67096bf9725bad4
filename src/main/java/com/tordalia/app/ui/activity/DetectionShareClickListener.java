/*
 * Shares a screenshot of the detection screen using StringUtils.captureScreen and
 * StringUtils.share. The subject comes from a string resource, and the message is chosen from the
 * parsed exam score.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

import java.io.File;

class DetectionShareClickListener implements View.OnClickListener {
    final DetectionActivity activity;

    DetectionShareClickListener(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View v)
    {
      String subject = activity.getString(R.string.detection_share_title);
      File imageFile = StringUtils.captureScreen(activity);
      String message = "";
      int score = activity.parseScore(activity.examScore);
      // the share text depends on the score band
      if (score >= 80)
        message = activity.getString(R.string.detection_share_good_head) + score + activity.getString(R.string.detection_share_good_tail);
      else if ((score > 60) && (score < 80))
        message = activity.getString(R.string.detection_share_fair_head) + score + activity.getString(R.string.detection_share_fair_tail);
      else if (score <= 60)
        message = activity.getString(R.string.detection_share_poor_head) + score + activity.getString(R.string.detection_share_poor_tail);
      // The shared text is the subject followed by the band message. A score of 85 uses the good
      // head, then 85, then the good tail; 61 to 79 use the fair strings and 60 or less the poor
      // ones, so every score gets a message.
      StringUtils.share(activity, subject, imageFile, subject + message);
    }
  }
