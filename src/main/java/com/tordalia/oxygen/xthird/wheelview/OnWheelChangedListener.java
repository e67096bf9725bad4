/*
 * Told by WheelView.setCurrentItem about each index change, old value first, then new.
 */
package com.tordalia.oxygen.xthird.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
