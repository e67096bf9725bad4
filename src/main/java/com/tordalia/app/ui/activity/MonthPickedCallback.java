/*
 * Month picker callback for the keep-accounts screen. It refuses future months, then stores the
 * picked month and shows its year and month in two views. Finally it sets the start and end dates
 * from monthRange and reloads the records.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class MonthPickedCallback implements DateSelectListener {
    final KeepAccountsMonthClickListener owner;

    MonthPickedCallback(KeepAccountsMonthClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateString = DateUtils.formatNow("yyyy-MM-dd");
        try {
            // Both values are parsed with the yyyy-MM pattern, which reads only the leading year
            // and month of today's date. So the current month passes and only a later month is
            // refused. A parse failure is printed and the update goes ahead.
            if (sdf.parse(date).getTime() > sdf.parse(dateString).getTime()) {
                Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.set_time_reset), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date current = DateUtils.parseDate(date, "yyyy-MM");

        String[] range = owner.activity.monthRange(current);
        owner.activity.currentMonth = date;
        // A yyyy-MM value splits into a year part and a month part, and each gets its unit suffix
        // before display.
        String[] tempDate = date.split("-");
        tempDate[0] = tempDate[0] + "年";
        tempDate[1] = tempDate[1] + "月";
        owner.activity.startMonthView.setText(tempDate[0]);
        owner.activity.endMonthView.setText(tempDate[1]);
        owner.activity.startDate = range[0];
        owner.activity.endDate = range[1];
        owner.activity.loadRecords();
    }
}
