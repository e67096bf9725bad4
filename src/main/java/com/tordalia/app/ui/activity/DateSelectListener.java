/*
 * Puts a picked yyyy-MM-dd date into priceText unless DateUtils.isFirstAfter reports it is later
 * than today's date in the same format; a later date shows an error toast instead.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

class DateSelectListener implements com.tordalia.oxygen.picker.DateSelectListener {

    final SellCarActivity activity;

    DateSelectListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onDateSet(String date) {
        if (DateUtils.isFirstAfter(date, DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd")) {
            Toast.makeText(activity, R.string.end_dateyearmonth_error2, Toast.LENGTH_SHORT).show();
        } else {
            activity.priceText.setText(date);
        }
    }
}
