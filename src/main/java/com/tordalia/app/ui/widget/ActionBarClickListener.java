/*
 * One callback, with no arguments, for a click in the action bar.
 */
package com.tordalia.app.ui.widget;

/**
 * Replaces the car list popup when the action bar's car button is clicked.
 */
public interface ActionBarClickListener {
	void onClick();
}
