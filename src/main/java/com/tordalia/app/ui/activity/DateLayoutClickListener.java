/*
 * Steps the statistics month back by one, stores it and reloads the fuel, month and emer data;
 * unlike the forward step, no bound is checked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class DateLayoutClickListener implements View.OnClickListener {
    final StatisticsChartActivity activity;
    private final Calendar calendar;

    DateLayoutClickListener(StatisticsChartActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(activity.monthFormat.parse(activity.monthText.getText().toString()));
            // Calendar carries the year, so January minus one month becomes December of the
            // previous year.
            calendar.add(Calendar.MONTH, -1);
            String date = activity.monthFormat.format(calendar.getTime());
            StatisticsChartActivity.queryMonth = date;
            activity.monthText.setText(date);

            activity.loadFuelStatistics();
            activity.loadMonthStatistics();
            activity.loadEmerSummary();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
