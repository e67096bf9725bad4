/*
 * Callback that receives the string the user tapped in a StringPickDialog.
 */
package com.tordalia.app.ui.dialog;

public interface StringPickListener {
	
	void onSelected(String key);
	
}
