/*
 * Callback reporting a radio choice's index and value.
 */
package com.tordalia.app.ui.widget;

public interface RadioSelectListener {
	void onRadioSelected(int index, String value);
}
