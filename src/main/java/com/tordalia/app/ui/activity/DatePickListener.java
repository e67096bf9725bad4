/*
 * Writes a picked yyyy-MM-dd birthday to the edit field unless it lies after today; both sides are
 * parsed with one pattern, so only whole days count and today passes.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class DatePickListener implements DateSelectListener {
    
    final UserInfoSetActivity activity;
    
    DatePickListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = DateUtils.formatNow("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateTime);
            Date now = sdf.parse(nowTime);
            if (date.getTime() > now.getTime()) {
                Toast.makeText(activity, R.string.now_data_out_tip, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.birthdayEdit.setText(dateTime);
    }
}
