/*
 * Moves the oil consumption screen forward one month and refuses to go past the current month.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

class NextMonthClickListener implements View.OnClickListener {
	final OilConsumeActivity activity;
	private final Calendar calendar;

	NextMonthClickListener(OilConsumeActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		try {
			// The month shown on screen is parsed again, so the step starts from what the user
			// sees. Calendar.add rolls December into January of the next year.
			calendar.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
			calendar.add(Calendar.MONTH, 1);
			String nextMonth = activity.dateFormat.format(calendar.getTime());

			// Both sides go through the activity's format, so they are compared at that format's
			// precision. If the next month is later, a toast is shown and the text, currentMonth
			// and statistics stay unchanged.
			if (activity.dateFormat.parse(nextMonth).getTime() > activity.dateFormat.parse(
					DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay())).getTime()) {
				Toast.makeText(activity, R.string.mileage_error_message3, Toast.LENGTH_SHORT).show();
			} else {
				OilConsumeActivity.currentMonth = nextMonth;
				activity.dateText.setText(OilConsumeActivity.currentMonth);
				activity.loadStatistics();
			}
		} catch (ParseException e) {
			// A parse failure is only logged, and the screen stays as it was.
			e.printStackTrace();
		}
	}
}
