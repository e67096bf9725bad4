package com.tordalia.oxygen.picker;

import com.tordalia.oxygen.xthird.wheelview.WheelView;
import com.tordalia.oxygen.xthird.wheelview.b_2;
import com.tordalia.oxygen.xthird.wheelview.c;

import java.util.List;

/**
 * Rebuilds the day range when the year changes, so February follows that year's leap status.
 */
class YearChangedListener implements c {
	final DateTimePicker picker;
	private final List monthsBigList;
	private final List monthsLittleList;

	YearChangedListener(DateTimePicker dateTimePicker, List monthsBigList, List monthsLittleList) {
		picker = dateTimePicker;
		this.monthsBigList = monthsBigList;
		this.monthsLittleList = monthsLittleList;
	}

	@Override
	public void a(WheelView wheel, int oldValue, int newValue) {
		// newValue is the wheel index; adding minYear gives the calendar year, e.g. index 51 is
		// 2000, a leap year.
		int year_num = newValue + DateTimePicker.minYear;
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (monthsBigList.contains(String.valueOf(picker.monthWheel.d() + 1))) {
			picker.dayWheel.a(new b_2(1, 31));
		} else if (monthsLittleList.contains(String.valueOf(picker.monthWheel.d() + 1))) {
			picker.dayWheel.a(new b_2(1, 30));
		} else {
			if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0))
				picker.dayWheel.a(new b_2(1, 29));
			else
				picker.dayWheel.a(new b_2(1, 28));
		}
	}

}
