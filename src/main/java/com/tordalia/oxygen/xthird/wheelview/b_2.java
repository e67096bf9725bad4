package com.tordalia.oxygen.xthird.wheelview;

public class b_2 {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public b_2(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public b_2(int minValue, int maxValue, String format) {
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
