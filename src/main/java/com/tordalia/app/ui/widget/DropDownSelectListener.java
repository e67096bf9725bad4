/*
 * Selection callback giving the picked row's position, label and value.
 */
package com.tordalia.app.ui.widget;

public interface DropDownSelectListener {
	public void onClick(int index, String label, String value);
}
