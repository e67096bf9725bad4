/*
 * Receives the date from the dialog opened by DatePickerClickListener and writes it into
 * RegisterFragment's cityEdit field, reaching the fragment through owner.owner.
 */
package com.tordalia.app.ui.fragment;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;

class DatePickedCallback implements DateSelectListener {

    final DatePickerClickListener owner;

    DatePickedCallback(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = DateUtils.formatNow("yyyy-MM-dd");
        try {
            long date = format.parse(text).getTime();
            long nowDate = format.parse(nowTime).getTime();
            // A date later than today is refused with a toast. Today itself passes, because both
            // sides are parsed at day precision.
            if (date > nowDate) {
                Toast.makeText(owner.owner.getActivity(), owner.owner.getActivity().getString(R.string.date_invalid), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        } catch (Exception e) {
            // If parsing fails, the exception is logged and the date is still written into the
            // field.
            e.printStackTrace();
        }
        owner.owner.cityEdit.setText(text);
    }
}
