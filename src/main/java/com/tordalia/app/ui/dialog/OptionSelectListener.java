/*
 * Callback that receives the OptionItem a user tapped in OptionListDialog.
 */
package com.tordalia.app.ui.dialog;

public interface OptionSelectListener {
	public void onOptionSelected(OptionItem item);
}
