/*
 * Callback that receives the car the user picked from a car list.
 */
package com.tordalia.app.ui.widget;

import com.tordalia.app.bean.CarInfo;

public interface CarSelectListener {
	void onCarSelected(CarInfo car);
}
