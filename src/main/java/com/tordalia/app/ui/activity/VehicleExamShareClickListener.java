/*
 * Shares a screenshot of the exam screen together with text built from a title and a summary that
 * depends on the score.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

import java.io.File;

class VehicleExamShareClickListener implements View.OnClickListener {

    final VehicleExamEventActivity activity;

    VehicleExamShareClickListener(VehicleExamEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.getResources().getString(R.string.exam_share_title);
        File image = StringUtils.captureScreen(activity);
        String resultSummary = "";
        // The parsed score is placed between a head string and a tail string for its band.
        int score = activity.parseScore(activity.score);
        // The bands are 80 and above for good, 61 to 79 for fair, and 60 or below for poor. For
        // example, 80 gives the good text and 60 gives the poor text, so every score gets a
        // summary.
        if (score >= 80) {
            resultSummary = activity.getResources().getString(R.string.exam_share_good_head) + score + activity.getResources().getString(R.string.exam_share_good_tail);
        } else if (score > 60 && score < 80) {
            resultSummary = activity.getResources().getString(R.string.exam_share_fair_head) + score + activity.getResources().getString(R.string.exam_share_fair_tail);
        } else if (score <= 60) {
            resultSummary = activity.getResources().getString(R.string.exam_share_poor_head) + score + activity.getResources().getString(R.string.exam_share_poor_tail);
        }
        String content = title + resultSummary;
        // The screenshot file, the title and the combined text are all handed to
        // StringUtils.shareFile.
        StringUtils.shareFile(activity, title, image, content);
    }
}
