/*
 * Takes a date picked in yyyy-MM-dd form and writes it to the activity's remark field, unless the
 * date is later than today. In that case a short toast is shown and the field is left alone.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class CarAddDateSelectListener implements DateSelectListener {
	
	final CarAddActivity activity;
	
	CarAddDateSelectListener(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(String strDateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currDate = DateUtils.formatNow("yyyy-MM-dd");
		try {
			Date date = sdf.parse(strDateTime);
			Date currentDate = sdf.parse(currDate);
			// Both dates are parsed with the same pattern, so each is midnight of its day. Picking
			// today gives equal millis and passes; only tomorrow or later is rejected.
			if (date.getTime() > currentDate.getTime()) {
				Toast.makeText(activity, activity.getResources().getString(R.string.over_current_date), Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			// A parse failure is only logged, and control falls through, so the raw string is
			// still written to the field.
			e.printStackTrace();
		}
		activity.remarkEdit.setText(strDateTime);
	}
	
}
