/*
 * Shares the fuel statistics from StatisticsChartActivity. The subject comes from a string
 * resource and the body from buildFuelSummary, and StringUtils receives both along with the share
 * file location it computes for the activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import java.io.File;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

class ActionBarClickListener implements View.OnClickListener {
    final StatisticsChartActivity activity;

    ActionBarClickListener(StatisticsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String subject = activity.getString(R.string.fuel_statistics);
        File shareFileDir = StringUtils.getShareFile(activity);
        String body = activity.buildFuelSummary();
        StringUtils.share(activity, subject, shareFileDir, body);
    }
}
