package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.utils.StringUtils;

import java.io.File;

/**
 * Shares a screenshot with text chosen by score band.
 */
class DetectionShareClickListener implements View.OnClickListener {
    final DetectionActivity activity;

    DetectionShareClickListener(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View v)
    {
      String subject = activity.getString(2131428452);
      File imageFile = StringUtils.captureScreen(activity);
      String message = "";
      int score = activity.parseScore(activity.examScore);
      // the share text depends on the score band
      if (score >= 80)
        message = activity.getString(2131428453) + score + activity.getString(2131428454);
      else if ((score > 60) && (score < 80))
        message = activity.getString(2131428455) + score + activity.getString(2131428456);
      else if (score <= 60)
        message = activity.getString(2131428457) + score + activity.getString(2131428458);
      // The subject is repeated at the start of the body.
      StringUtils.share(activity, subject, imageFile, subject + message);
    }
  }
