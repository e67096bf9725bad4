/*
 * Callback that receives the text a DateTimePicker builds when the user confirms.
 */
package com.tordalia.oxygen.picker;

public interface DateSelectListener {
	public void onDateSet(String dateText);
}
