/*
 * Opens the activity's month picker dialog and wires in MonthDateSelectListener, so the choice
 * comes back through this listener's activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class MonthTextClickListener implements View.OnClickListener {
    final StatisticsChartActivity activity;

    MonthTextClickListener(StatisticsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hudHelper.showDialog(new MonthDateSelectListener(this));
    }
}
