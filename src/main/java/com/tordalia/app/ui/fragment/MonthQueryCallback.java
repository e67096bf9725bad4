/*
 * Receives the value picked in the date dialog that MonthQueryClickListener opens. A value later
 * than today by the unit check shows a toast. Otherwise the value becomes the shown month, and
 * fuel and chart data are fetched again.
 */
package com.tordalia.app.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

/**
 * 月度选择日期回调
 */
class MonthQueryCallback implements DateSelectListener {
    
    /**
     * The monthly statistics fragment is reached through parent.fragment.
     */
    final MonthQueryClickListener parent;

    MonthQueryCallback(MonthQueryClickListener parent) {
        
        this.parent = parent;
    }

    @Override
    public void onDateSet(String dateTime) {
        
        Log.e("dateTime", dateTime);
        if (DateUtils.isLaterByUnit(dateTime, DateUtils.formatDay(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay()),
                1)) {
            Toast.makeText(parent.fragment.getActivity(), R.string.lbl_date_choice_gt_current_tip, Toast.LENGTH_SHORT).show();
        } else {
            parent.fragment.monthText.setText(dateTime);
            // currentMonth is read back from the label, so it stores exactly the text that is
            // shown.
            StatisticsMonthDataFragment.currentMonth = parent.fragment.monthText.getText().toString();
            parent.fragment.fetchFuelStatistics();
            parent.fragment.fetchMonthChart();
        }
    }
}
