/*
 * Moves the weekly statistics forward one week. The range label holds "start/end", and the new
 * week runs from end+1 to end+7, held in the fragment's calendar and the passed calendar. A week
 * that starts after today is refused. A week that only ends after today shows today as its end in
 * the short label. The range label is then updated and both requests are sent.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 周度下一周点击事件
 */
class WeekNextClickListener implements View.OnClickListener {
    
    private final Calendar calendar;
    
    final StatisticsWeekDataFragment fragment;
    
    WeekNextClickListener(StatisticsWeekDataFragment fragment, Calendar calendar){
        
        this.fragment = fragment;
        this.calendar = calendar;
    }
    
    @Override
    public void onClick(View v) {
        
        try {
            // Index 1 exists only when the label contains a "/".
            String endDate = fragment.dateRangeView.getText().toString().split("/")[1];
            // For example, if the old end is day E, the fragment's calendar moves to E+1, the
            // start of the new week.
            fragment.calendar.setTime(fragment.fullDateFormat.parse(endDate));
            fragment.calendar.add(Calendar.DATE, 1);
            // The passed calendar moves to E+7, the last day of the new week.
            calendar.setTime(fragment.fullDateFormat.parse(endDate));
            calendar.add(Calendar.DATE, 7);
            String startDay = fragment.dayFormat.format(fragment.calendar.getTime());
            String endDay = fragment.dayFormat.format(calendar.getTime());
            // The new week's start is compared with today as parsed by fullDateFormat.
            long nowDay = fragment.calendar.getTimeInMillis();
            long currentDay = fragment.fullDateFormat.parse(DateUtils.getTodayString()).getTime();
            
            if (nowDay > currentDay) {
                Toast.makeText(fragment.getActivity(), R.string.lbl_date_choice_more_current_tip, Toast.LENGTH_SHORT).show();
            } else {
                // If the week's last day is after today, the short label ends at today's MM/dd
                // instead.
                if (calendar.getTimeInMillis() > currentDay) {
                    endDay = DateUtils.formatNow("MM/dd");
                    fragment.dateView.setText(startDay + "-" + endDay);
                } else {
                    fragment.dateView.setText(startDay + "-" + endDay);
                }
                
                String startDate = fragment.fullDateFormat.format(fragment.calendar.getTime());
                endDate = fragment.fullDateFormat.format(calendar.getTime());
                fragment.dateRangeView.setText(startDate + "/" + endDate);
                // Each day is requested whole, from 00:00:00 on the first day to 23:59:59 on the
                // last.
                fragment.requestFuelAnalysis(startDate + " 00:00:00", endDate + " 23:59:59");
                fragment.requestBehaviorDetail(startDate + " 00:00:00", endDate + " 23:59:59");
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
}
