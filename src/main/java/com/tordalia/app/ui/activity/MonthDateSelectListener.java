/*
 * Handles a month picked from the dialog by comparing it with the current month string built by
 * DateUtils. If isLaterByUnit reports it too late, a toast shows and nothing changes; otherwise it
 * becomes the label text and the shared queryMonth, and the fuel, month and emer loads run.
 */
package com.tordalia.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class MonthDateSelectListener implements DateSelectListener {
    final MonthTextClickListener listener;

    MonthDateSelectListener(MonthTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(String dateTime) {
        Log.e("dateTime", dateTime);
        String dateNow = DateUtils.formatYearMonth(DateUtils.getCurrentYear(),
                DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
        if (DateUtils.isLaterByUnit(dateTime, dateNow, 1)) {
            Toast.makeText(listener.activity, R.string.two_week_out_tip, Toast.LENGTH_SHORT).show();
        } else {
            listener.activity.monthText.setText(dateTime);
            // queryMonth is read back from the label so it holds exactly the text shown.
            StatisticsChartActivity.queryMonth = listener.activity.monthText.getText().toString();
            listener.activity.loadFuelStatistics();
            listener.activity.loadMonthStatistics();
            listener.activity.loadEmerSummary();
        }
    }

}
