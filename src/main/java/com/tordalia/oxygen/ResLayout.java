/*
 * Copies the picker layout ids from the application's resources into constants for this package.
 */
package com.tordalia.oxygen;

import com.tordalia.app.R;

public class ResLayout {
	public static final int of_picker_date = R.layout.of_picker_date;
	public static final int of_picker_datetime = R.layout.of_picker_datetime;
	public static final int of_picker_datetime_two = R.layout.of_picker_datetime_two;
	public static final int of_picker_time = R.layout.of_picker_time;
}
