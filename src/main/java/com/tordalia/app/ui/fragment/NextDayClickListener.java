/*
 * Moves StatisticsDayDataFragment's shown day one day forward unless that would pass today, then
 * reloads that day's fuel and behaviour data.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

class NextDayClickListener implements View.OnClickListener {

    final StatisticsDayDataFragment owner;

    NextDayClickListener(StatisticsDayDataFragment statisticsdaydatafragment) {
        this.owner = statisticsdaydatafragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The shown text is the source of the current day. It is parsed back through the
            // fragment's dateFormat, so text that does not match that pattern ends the step after
            // logging.
            owner.calendar.setTime(owner.dateFormat.parse(owner.dateText.getText().toString()));
            owner.calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Formatting and re-parsing drops the time of day, so the comparison with today is
            // made on dates only. Stepping from yesterday to today is allowed; stepping from today
            // to tomorrow gets the not_forecast toast.
            String tmp = owner.dateFormat.format(owner.calendar.getTime());
            if (owner.dateFormat.parse(tmp).getTime() > owner.dateFormat.parse(DateUtils.getTodayString()).getTime()) {
                Toast.makeText(owner.getActivity(), R.string.not_forecast, Toast.LENGTH_SHORT).show();
            } else {
                StatisticsDayDataFragment.currentDate = tmp;
                owner.dateText.setText(StatisticsDayDataFragment.currentDate);
                owner.fetchFuelData(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
                owner.fetchBehaviorDetail(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
