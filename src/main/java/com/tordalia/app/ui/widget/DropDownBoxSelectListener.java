/*
 * Selection callback that also passes the box, so one listener can serve several boxes.
 */
package com.tordalia.app.ui.widget;

public interface DropDownBoxSelectListener{
	public void onClick(DropDownBox dropDownBox, int index, String label, String value);
}
