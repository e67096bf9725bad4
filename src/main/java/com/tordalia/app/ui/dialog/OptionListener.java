/*
 * Callback that OptionItemListener calls with the option the user tapped.
 */
package com.tordalia.app.ui.dialog;

public interface OptionListener {
	
	public void onOptionSelected(OptionItem option);
	
}
