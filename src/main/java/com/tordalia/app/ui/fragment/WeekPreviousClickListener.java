/*
 * Moves the weekly statistics back one week, with no lower limit. From the start day S in the
 * "start/end" range label, the fragment's calendar goes to S-7 and the passed calendar to S-1.
 * Both labels are then rewritten, and fuel and behaviour data are requested for that span.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 周度上一周点击事件
 */
class WeekPreviousClickListener implements View.OnClickListener {
    
    private final Calendar calendar;
    
    final StatisticsWeekDataFragment fragment;
    
    WeekPreviousClickListener(StatisticsWeekDataFragment fragment, Calendar calendar){
        
        this.fragment = fragment;
        this.calendar = calendar;
    }
    
    @Override
    public void onClick(View v) {
        
        try {
            String startDate = fragment.dateRangeView.getText().toString().split("/")[0];
            String endDate = fragment.dateRangeView.getText().toString().split("/")[1];
            // For example, if S is day 15, the new range is day 8 to day 14: seven days ending the
            // day before the old start.
            fragment.calendar.setTime(fragment.fullDateFormat.parse(startDate));
            fragment.calendar.add(Calendar.DATE, -7);
            calendar.setTime(fragment.fullDateFormat.parse(startDate));
            calendar.add(Calendar.DATE, -1);
            String startDay = fragment.dayFormat.format(fragment.calendar.getTime());
            String endDay = fragment.dayFormat.format(calendar.getTime());
            // The short label uses dayFormat and the range label uses fullDateFormat, and the
            // next-week listener reads the range label back.
            fragment.dateView.setText(startDay + "-" + endDay);
            startDate = fragment.fullDateFormat.format(fragment.calendar.getTime());
            endDate = fragment.fullDateFormat.format(calendar.getTime());
            fragment.dateRangeView.setText(startDate + "/" + endDate);
            // Each day is requested whole, from 00:00:00 on the first day to 23:59:59 on the last.
            fragment.requestFuelAnalysis(startDate + " 00:00:00", endDate + " 23:59:59");
            fragment.requestBehaviorDetail(startDate + " 00:00:00", endDate + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
}
