/*
 * Gives a WheelView the whole numbers from minValue to maxValue inclusive, with index 0 being
 * minValue, optionally passed through a String.format pattern. For example, 1 to 12 with "%02d"
 * gives 12 items, and item 0 is "01".
 */
package com.tordalia.oxygen.xthird.wheelview;

public class NumericWheelAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	int getItemsCount() {
		return maxValue - minValue + 1;
	}

	String getItem(int index) {
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
