/*
 * Steps the statistics month forward by one unless that passes the current month.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

class MonthLayoutClickListener implements View.OnClickListener {
    final StatisticsChartActivity activity;
    private final Calendar calendar;

    MonthLayoutClickListener(StatisticsChartActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(activity.monthFormat.parse(activity.monthText.getText().toString()));
            calendar.add(Calendar.MONTH, 1);
            String date = activity.monthFormat.format(calendar.getTime());
            // Re-parsing the formatted month drops any finer fields, so both sides compare at
            // monthFormat precision.
            Date compareDate = activity.monthFormat.parse(date);
            // Relies on formatYearMonth producing text monthFormat can parse; otherwise the
            // ParseException below leaves everything unchanged.
            Date dateNow = activity.monthFormat.parse(DateUtils.formatYearMonth(
                    DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(),
                    DateUtils.getCurrentDay()));
            // Example: with the label on the current month, next month compares later, so only the
            // toast shows; from an earlier month the step is taken.
            if (compareDate.getTime() > dateNow.getTime()) {
                Toast.makeText(activity, R.string.two_week_out_tip, Toast.LENGTH_SHORT).show();
            } else {
                // queryMonth is static, so the new month is shared through the class before the
                // loads run.
                StatisticsChartActivity.queryMonth = date;
                activity.monthText.setText(date);

                activity.loadFuelStatistics();
                activity.loadMonthStatistics();
                activity.loadEmerSummary();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
