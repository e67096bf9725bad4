/*
 * Takes a date picked for the business-history form. If the date falls after today a toast is
 * shown; otherwise the date is written into the activity's vehicleInput field.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class AddBusinessHisDateCallback implements DateSelectListener {

    final AddBusinessHisDateClickListener listener;

    AddBusinessHisDateCallback(AddBusinessHisDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(String date) {
        String fmt = "yyyy-MM-dd";
        String now = DateUtils.formatNow(fmt);
        // Today is formatted with the same pattern that is passed to the comparison, so both
        // strings share one layout.
        if (DateUtils.isFirstAfter(date, now, fmt)) {
            Toast.makeText(listener.activity, R.string.business_date_future, Toast.LENGTH_SHORT).show();
        } else {
        	listener.activity.vehicleInput.setText(date);
        }
    }
}
