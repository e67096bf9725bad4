/*
 * Exports the oil consumption screen. It captures a screenshot to a file, then passes that file to
 * the share helper with the screen's title string and the activity's tip text.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

import java.io.File;

class OilConsumeExportListener implements View.OnClickListener {
    final OilConsumeActivity activity;

    OilConsumeExportListener(OilConsumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String filename = activity.getString(R.string.oil_consume_title);
        File destfile = StringUtils.captureScreen(activity);
        String tipText = activity.getTipText();
        StringUtils.shareFile(activity, filename, destfile, tipText);
    }
}
