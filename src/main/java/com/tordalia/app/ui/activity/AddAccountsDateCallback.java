/*
 * Receives a date picked on the add-accounts screen. A date later than today is rejected with a
 * toast; any other date is stored on the activity and shown in month-day form. The activity is
 * reached through the click listener that created this callback.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;

class AddAccountsDateCallback implements DateSelectListener {

    final AddAccountsDateClickListener listener;

    AddAccountsDateCallback(AddAccountsDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(String date) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        String now = DateUtils.formatNow("yyyy-MM-dd");
        try {
            // Both strings are parsed with the same yyyy-MM-dd pattern, so only whole days are
            // compared: picking today is accepted, and picking tomorrow is rejected.
            if (formater.parse(date).getTime() > formater.parse(now).getTime()) {
                Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.accounts_date_future), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.activity.date = date;
        listener.activity.dateView.setText(DateUtils.reformatDate(listener.activity.date, "MM月dd日"));
    }
}
