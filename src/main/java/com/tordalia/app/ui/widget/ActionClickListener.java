/*
 * Callback with no arguments that the action bar calls after its car button is clicked.
 */
package com.tordalia.app.ui.widget;

public interface ActionClickListener {
	void onClick();
}
