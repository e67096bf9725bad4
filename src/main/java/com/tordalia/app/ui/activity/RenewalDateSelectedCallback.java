/*
 * Date-picker callback that accepts a chosen date only if it is not later than today. Today's date
 * is built with the same day formatter and compared, a future date gets a toast, and any other
 * date fills the field.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.util.Calendar;

class RenewalDateSelectedCallback implements DateSelectListener {
	RenewalDatePickerClickListener listener;

	RenewalDateSelectedCallback(RenewalDatePickerClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onDateSet(String date) {
		
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is zero-based and is handed to formatDay unchanged.
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		String curDate = DateUtils.formatDay(mYear, mMonth, mDay);
		
		if (DateUtils.isLaterByUnit(date, curDate, 0)) {
			Toast.makeText(listener.activity, R.string.err_vehicle_annual_check_future, Toast.LENGTH_LONG).show();
		} else {
			listener.activity.companyEdit.setText(date);
		}
	
	}
}
