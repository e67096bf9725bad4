/*
 * Callback that receives the PickItem the user tapped in an ItemPickDialog.
 */
package com.tordalia.app.ui.dialog;

public interface PickItemListener {
	
	void onItemSelected(PickItem item);
	
}
