/*
 * Moves the oil consumption screen back one month; unlike the next-month handler, it has no lower
 * limit.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class PreviousMonthClickListener implements View.OnClickListener {
	final OilConsumeActivity activity;
	private final Calendar calendar;

	PreviousMonthClickListener(OilConsumeActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		try {
			// The shown text is parsed, then Calendar.add steps back, rolling January into
			// December of the year before; a parse failure is only logged.
			calendar.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
			calendar.add(Calendar.MONTH, -1);

			OilConsumeActivity.currentMonth = activity.dateFormat.format(calendar.getTime());

			activity.dateText.setText(OilConsumeActivity.currentMonth);
			activity.loadStatistics();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
