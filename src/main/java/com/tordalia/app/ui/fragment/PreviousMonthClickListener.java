/*
 * Steps StatisticsMonthDataFragment's shown month back by one, stores it in the shared static
 * currentMonth, and reloads the fuel statistics and the chart.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class PreviousMonthClickListener implements View.OnClickListener {

    final StatisticsMonthDataFragment owner;
    /**
     * The fragment supplies this Calendar, and each click resets it from the month text, so any
     * earlier state in it does not matter.
     */
    private final Calendar calendar;

    PreviousMonthClickListener(StatisticsMonthDataFragment owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(owner.monthFormat.parse(owner.monthText.getText().toString()));
            // A January month steps back to December of the year before.
            calendar.add(Calendar.MONTH, -1);

            StatisticsMonthDataFragment.currentMonth = owner.monthFormat.format(calendar.getTime());
            owner.monthText.setText(StatisticsMonthDataFragment.currentMonth);

            owner.fetchFuelStatistics();
            owner.fetchMonthChart();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
