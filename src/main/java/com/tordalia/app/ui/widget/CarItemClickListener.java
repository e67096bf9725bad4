/*
 * Handles a tap in the action bar's car list by reading and changing OFActionBar's fields
 * directly. The tapped car becomes the application's current car, and its position and objId are
 * saved. The list then redraws and the popup closes before the screen's listener hears of it.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.prefs.PreferenceHelper;

/**
 * A car picked in the action bar's list becomes the current car, kept as the default car so that it holds when
 * the list is reloaded; the popup closes and the screen's CarSelectListener is told.
 */
class CarItemClickListener implements AdapterView.OnItemClickListener {

	private final OFActionBar actionBar;

	CarItemClickListener(OFActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CarInfo car = actionBar.cars.get(position);
		MyApplication.setCurrentCar(car);
		// Both keys go into one edit, so the saved index and id come from the same car; commit
		// writes synchronously on this thread.
		PreferenceHelper.getPreferences(actionBar.context).edit().putInt("defaultPrivIndex", position)
				.putString("defaultPrivObjId", car.objId).commit();
		// Redraws the rows so that the selected mark, which CarListAdapter takes from
		// getSelectedCarIndex, moves to the new car.
		actionBar.adapter.notifyDataSetChanged();
		actionBar.popupWindow.dismiss();
		if (actionBar.carSelectListener != null) {
			actionBar.carSelectListener.onCarSelected(car);
		}
	}
}
