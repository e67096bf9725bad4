/*
 * Resizes the day wheel to the chosen month's length whenever the month wheel turns, taking
 * February's length from the year the year wheel shows.
 */
package com.tordalia.oxygen.picker;

import com.tordalia.oxygen.xthird.wheelview.WheelView;
import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;
import com.tordalia.oxygen.xthird.wheelview.OnWheelChangedListener;

import java.util.List;

class MonthChangedListener implements OnWheelChangedListener {
	final DateTimePicker picker;
	private final List monthsBigList;
	private final List monthsLittleList;

	MonthChangedListener(DateTimePicker dateTimePicker, List monthsBigList, List monthsLittleList) {
		picker = dateTimePicker;
		this.monthsBigList = monthsBigList;
		this.monthsLittleList = monthsLittleList;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the zero-based wheel index, so index 1 means month 2, which is in neither
		// list and goes to the leap-year test.
		int month_num = newValue + 1;
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (monthsBigList.contains(String.valueOf(month_num))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (monthsLittleList.contains(String.valueOf(month_num))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// The year is the year wheel index plus minYear; e.g. index 51 is 2000, divisible by
			// 400, so 29 days, while index 151 is 2100, divisible by 100 only, so 28.
			if (((picker.yearWheel.getCurrentItem() + DateTimePicker.minYear) % 4 == 0 && (picker.yearWheel.getCurrentItem() + DateTimePicker.minYear) % 100 != 0)
					|| (picker.yearWheel.getCurrentItem() + DateTimePicker.minYear) % 400 == 0)
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			else
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
	}

}
