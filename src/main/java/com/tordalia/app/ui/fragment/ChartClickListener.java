/*
 * Opens StatisticsChartActivity from the month statistics fragment when its chart view is clicked.
 * The intent carries no extras, so the chart screen gets no month from here.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.StatisticsChartActivity;

class ChartClickListener implements View.OnClickListener {

    final StatisticsMonthDataFragment owner;

    ChartClickListener(StatisticsMonthDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), StatisticsChartActivity.class);
        owner.startActivity(intent);
    }
}
