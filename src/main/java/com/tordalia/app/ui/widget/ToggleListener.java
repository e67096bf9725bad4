/*
 * Callback that receives the new on or off state of a toggle.
 */
package com.tordalia.app.ui.widget;

/**
 * Told the new state each time the action bar's extra button is toggled.
 */
public interface ToggleListener {
	void onToggle(boolean toggle);
}
