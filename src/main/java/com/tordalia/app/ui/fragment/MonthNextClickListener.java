/*
 * Moves the monthly statistics forward one month, but never past the current month. The shown
 * month is parsed with monthFormat, stepped forward on the calendar and formatted again. When the
 * new month is accepted, the static currentMonth, the label and both statistics requests are
 * updated in that order.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 月度统计下一月点击事件
 */
class MonthNextClickListener implements View.OnClickListener {
    
    /**
     * Calendar handed in by the fragment. setTime overwrites it on each click, so nothing carries
     * over between clicks.
     */
    private final Calendar calendar;
    
    final StatisticsMonthDataFragment fragment;
    
    MonthNextClickListener(StatisticsMonthDataFragment fragment, Calendar calendar){
        
        this.fragment = fragment;
        this.calendar = calendar;
    }
    
    @Override
    public void onClick(View v) {
        
        try {
            calendar.setTime(fragment.monthFormat.parse(fragment.monthText.getText().toString()));
            calendar.add(Calendar.MONTH, 1);
            String month = fragment.monthFormat.format(calendar.getTime());
            // Formatting and then parsing again drops anything finer than monthFormat, so the
            // comparison works at that granularity.
            long mm = fragment.monthFormat.parse(month).getTime();
            // Today is parsed with the same monthFormat, so both sides of the comparison are read
            // the same way.
            long currentMm = fragment.monthFormat.parse(DateUtils.formatDay(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(),
                    DateUtils.getCurrentDay())).getTime();
            if (mm > currentMm) {
                Toast.makeText(fragment.getActivity(), R.string.lbl_date_choice_gt_current_tip, Toast.LENGTH_SHORT).show();
            } else {
                StatisticsMonthDataFragment.currentMonth = month;
                fragment.monthText.setText(month);
                fragment.fetchFuelStatistics();
                fragment.fetchMonthChart();
            }
        } catch (ParseException e) {
            // If the label cannot be parsed, the month, the label and the statistics are all left
            // unchanged.
            e.printStackTrace();
        }
        
    }
    
}
