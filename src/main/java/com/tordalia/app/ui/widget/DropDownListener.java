/*
 * Callback that receives MyEditText's text together with the view that changed.
 */
package com.tordalia.app.ui.widget;

/**
 * Told the text of a MyEditText each time it changes.
 */
public interface DropDownListener {
	void onEditTextChanged(MyEditText view, String text);
}
