/*
 * Handles a day picked for StatisticsDayDataFragment. A future day is refused with a toast.
 * Otherwise the day becomes the shared currentDate, and fuel and behaviour data are loaded for it.
 */
package com.tordalia.app.ui.fragment;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class DayPickedCallback implements DateSelectListener {

    final DayPickerClickListener owner;

    DayPickedCallback(DayPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(String text) {
        // Today's date is built from the current year, month and day, then compared with the
        // picked text through isLaterByUnit.
        if (DateUtils.isLaterByUnit(text, DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(),
                DateUtils.getCurrentDay()), 1)) {
            Toast.makeText(owner.owner.getActivity(), R.string.not_forecast2, Toast.LENGTH_SHORT).show();
        } else {
            owner.owner.dateText.setText(text);
            // currentDate is static, so every instance of the fragment shares it. For day D, both
            // requests cover D 00:00:00 to D 23:59:59.
            StatisticsDayDataFragment.currentDate = owner.owner.dateText.getText().toString();
            owner.owner.fetchFuelData(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
            owner.owner.fetchBehaviorDetail(StatisticsDayDataFragment.currentDate + " 00:00:00", StatisticsDayDataFragment.currentDate + " 23:59:59");
        }
    }
}
