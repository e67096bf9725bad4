/*
 * Copies the picker's two string resource ids into constants for this package.
 */
package com.tordalia.oxygen;

import com.tordalia.app.R;

public class ResString {
	public static final int of_picker_setdate = R.string.of_picker_setdate;
	public static final int of_picker_settime = R.string.of_picker_settime;
}
