/*
 * Copies the application's view ids into constants that code in this package reads.
 */
package com.tordalia.oxygen;

import com.tordalia.app.R;

public class ResId {
	public static final int year = R.id.year;
	public static final int month = R.id.month;
	public static final int day = R.id.day;
	public static final int hour = R.id.hour;
	public static final int mins = R.id.mins;
}
