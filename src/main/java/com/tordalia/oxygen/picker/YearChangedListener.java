/*
 * Resizes the day wheel when the year wheel turns; every month is re-checked against the month
 * wheel's current position, but only February's length depends on the year.
 */
package com.tordalia.oxygen.picker;

import com.tordalia.oxygen.xthird.wheelview.WheelView;
import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;
import com.tordalia.oxygen.xthird.wheelview.OnWheelChangedListener;

import java.util.List;

class YearChangedListener implements OnWheelChangedListener {
	final DateTimePicker picker;
	private final List monthsBigList;
	private final List monthsLittleList;

	YearChangedListener(DateTimePicker dateTimePicker, List monthsBigList, List monthsLittleList) {
		picker = dateTimePicker;
		this.monthsBigList = monthsBigList;
		this.monthsLittleList = monthsLittleList;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the wheel index, so the year is index plus minYear, e.g. 75 gives 2024.
		int year_num = newValue + DateTimePicker.minYear;
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (monthsBigList.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (monthsLittleList.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// Gregorian leap rule: 2024 gives 29 days, 2000 gives 29, and 2100 gives 28 because it
			// is divisible by 100 but not 400.
			if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0))
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			else
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
	}

}
