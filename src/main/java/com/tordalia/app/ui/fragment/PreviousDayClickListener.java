/*
 * Moves StatisticsDayDataFragment's shown day one day back and reloads fuel and behaviour data for
 * the whole of that day.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class PreviousDayClickListener implements View.OnClickListener {

    final StatisticsDayDataFragment owner;

    PreviousDayClickListener(StatisticsDayDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.calendar.setTime(owner.dateFormat.parse(owner.dateText.getText().toString()));
            // Calendar.add rolls across month and year ends, so the first of a month steps to the
            // last day of the month before. There is no lower limit.
            owner.calendar.add(Calendar.DAY_OF_MONTH, -1);
            StatisticsDayDataFragment.currentDate = owner.dateFormat.format(owner.calendar.getTime());
            owner.dateText.setText(StatisticsDayDataFragment.currentDate);
            owner.fetchFuelData(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
            owner.fetchBehaviorDetail(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
        } catch (ParseException e) {
            // Text that does not match dateFormat is only logged, leaving the date, label and data
            // unchanged.
            e.printStackTrace();
        }
    }
}
