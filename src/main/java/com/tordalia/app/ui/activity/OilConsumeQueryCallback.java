/*
 * Handles a month picked in the date picker for the oil consumption screen.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

class OilConsumeQueryCallback implements DateSelectListener {
	final OilConsumeQueryListener owner;

	OilConsumeQueryCallback(OilConsumeQueryListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(String date) {
		// When the date utility reports the pick as later than the current date (unit argument 1),
		// it is refused with a toast. Otherwise the text, the shared currentMonth and the
		// statistics are updated together.
		if (DateUtils.isLaterByUnit(date, DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay()), 1)) {
			Toast.makeText(owner.activity, R.string.mileage_error_message3, Toast.LENGTH_SHORT).show();
		} else {
			owner.activity.dateText.setText(date);
			// currentMonth is read back from the text view, so it holds exactly what is displayed.
			OilConsumeActivity.currentMonth = owner.activity.dateText.getText().toString();
			owner.activity.loadStatistics();
		}
	}
}
