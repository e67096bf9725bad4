/*
 * Shows a confirm dialog with scroll wheels for date and/or time and reports the choice as text.
 * The constructor takes the current time from Calendar as the starting values. showDialog picks a
 * title and layout by pickerType, then bindWheels finds whichever wheels that layout holds, sets
 * their ranges and start positions, and links year and month changes to the day wheel's length. On
 * confirm, getDateText reads the visible wheels, and the dialog created by showDialog is
 * dismissed.
 */
package com.tordalia.oxygen.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tordalia.oxygen.ResId;
import com.tordalia.oxygen.ResLayout;
import com.tordalia.oxygen.ResString;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;
import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker {

	private int pickerType = 0;// 0.年月日 1.年月 2.时间 3.日期时间 4.日期时间（时不带分钟）

	Context context;
	ConfirmDialog dialog;

	/**
	 * Year wheel index 0 is this year; the change listeners add it to wheel indexes as well.
	 */
	static int minYear = 1949;
	private static int maxYear = 2100;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	private Calendar calendar;
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private int currentHour;
	private int currentMinute;

	public DateTimePicker(Context context, int pickerType) {
		super();
		this.context = context;
		calendar = Calendar.getInstance();

		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DATE);

		currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute = calendar.get(Calendar.MINUTE);

		this.pickerType = pickerType;
	}

	final String getDateText() {
		StringBuffer sb = new StringBuffer();
		if (yearWheel != null && yearWheel.getVisibility() == View.VISIBLE) {
			// Each index is turned back into a value: year adds minYear, month is written plus
			// one, day adds one. E.g. indexes 75, 2, 4, 9 and 7 give 2024-3-5 9:07, or 2024-3-5 9时
			// for type 4. Hidden wheels are skipped, and the hour part always starts with a space.
			currentYear = yearWheel.getCurrentItem() + minYear;
			sb.append(currentYear).append("-");
		}
		if (monthWheel != null && monthWheel.getVisibility() == View.VISIBLE) {
			currentMonth = monthWheel.getCurrentItem();
			sb.append(currentMonth + 1);
		}
		if (dayWheel != null && dayWheel.getVisibility() == View.VISIBLE) {
			currentDay = dayWheel.getCurrentItem() + 1;
			sb.append("-").append(currentDay);
		}
		if (hourWheel != null && hourWheel.getVisibility() == View.VISIBLE) {
			currentHour = hourWheel.getCurrentItem();
			if (pickerType == 4) {
				sb.append(" ").append(currentHour).append("时");// 不带分钟
			} else {
				sb.append(" ").append(currentHour).append(":");
			}
		}
		if (minuteWheel != null && minuteWheel.getVisibility() == View.VISIBLE) {
			currentMinute = minuteWheel.getCurrentItem();
			// Zero-padded to two digits, matching the minute wheel's display format.
			sb.append(String.format("%02d", currentMinute));
		}
		return sb.toString();
	}

	public void bindWheels(Dialog root) {
		// Months with 31 and 30 days, held as strings because membership is tested with
		// String.valueOf of the month number; February is the one month in neither list.
		String[] monthsBig = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] monthsLittle = new String[] { "4", "6", "9", "11" };
		final List<String> monthsBigList = Arrays.asList(monthsBig);
		final List<String> monthsLittleList = Arrays.asList(monthsLittle);

		yearWheel = (WheelView) root.findViewById(ResId.year);
		if (yearWheel != null) {
			// 设置年份范围
			yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
			yearWheel.setCyclic(true);
			yearWheel.setLabel("年");
			// Position is an index, so the year is offset by minYear, e.g. 2024 is index 75.
			yearWheel.setCurrentItem(currentYear - minYear);
		}

		monthWheel = (WheelView) root.findViewById(ResId.month);
		if (monthWheel != null) {
			monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
			monthWheel.setCyclic(true);
			monthWheel.setLabel("月");
			monthWheel.setCurrentItem(currentMonth);
		}

		dayWheel = (WheelView) root.findViewById(ResId.day);
		if (dayWheel != null) {
			dayWheel.setCyclic(true);
			// Day count follows the starting month and year; the listeners redo this when either
			// wheel turns. E.g. Calendar month 1 is February, and 2024 is a leap year, so 29 days.
			if (monthsBigList.contains(String.valueOf(currentMonth + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (monthsLittleList.contains(String.valueOf(currentMonth + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				// 闰年
				if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				else
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
			dayWheel.setLabel("日");
			dayWheel.setCurrentItem(currentDay - 1);
		}

		// 时
		hourWheel = (WheelView) root.findViewById(ResId.hour);
		if (hourWheel != null) {
			hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
			hourWheel.setCyclic(true);
			hourWheel.setLabel("时");
			hourWheel.setCurrentItem(currentHour);
		}

		// 分
		minuteWheel = (WheelView) root.findViewById(ResId.mins);
		if (minuteWheel != null) {
			minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("分");
			minuteWheel.setCurrentItem(currentMinute);
		}

		// Both listeners share the month lists and reach the picker's wheels directly; each is
		// attached only if its wheel is in the layout.
		YearChangedListener yearl = new YearChangedListener(this, monthsBigList, monthsLittleList);
		MonthChangedListener monthl = new MonthChangedListener(this, monthsBigList, monthsLittleList);
		if (yearWheel != null) {
			yearWheel.addChangingListener(yearl);
		}
		if (monthWheel != null) {
			monthWheel.addChangingListener(monthl);
		}
	}

	public void showDialog(final DateSelectListener listener) {
		dialog = new ConfirmDialog(context);
		dialog.setGravity(0);
		if (pickerType == 0) {
			dialog.setTitleText(context.getResources().getString(ResString.of_picker_setdate));
			dialog.setContentLayout(ResLayout.of_picker_date);
		} else if (pickerType == 1) {
			dialog.setTitleText(context.getResources().getString(ResString.of_picker_setdate));
			dialog.setContentLayout(ResLayout.of_picker_date);
			// Hiding the day wheel makes getDateText omit the day, so type 1 yields text such as
			// 2024-3.
			dialog.findViewById(ResId.day).setVisibility(View.GONE);
		} else if (pickerType == 2) {
			dialog.setTitleText(context.getResources().getString(ResString.of_picker_settime));
			dialog.setContentLayout(ResLayout.of_picker_time);
		} else if (pickerType == 3) {
			dialog.setTitleText(context.getResources().getString(ResString.of_picker_settime));
			dialog.setContentLayout(ResLayout.of_picker_datetime);
		} else if (pickerType == 4) {
			dialog.setTitleText(context.getResources().getString(ResString.of_picker_settime));
			dialog.setContentLayout(ResLayout.of_picker_datetime_two);
		}
		dialog.setMessage((String) null);
		dialog.setOnConfirmClickListener(new ConfirmClickListener(this, listener));
		// Wheels are bound after the content layout is chosen, since bindWheels finds them by ID
		// in the dialog.
		bindWheels(dialog);
		dialog.show();

	}

}
