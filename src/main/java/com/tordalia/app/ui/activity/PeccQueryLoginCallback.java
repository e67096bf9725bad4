/*
 * Runs once the login data has loaded. If there is a current car it fills the violation query form
 * from that car; otherwise it shows a toast asking the user to add a car.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.DataLoadedListener;

class PeccQueryLoginCallback implements DataLoadedListener {
	final PeccQueryActivity activity;

	PeccQueryLoginCallback(PeccQueryActivity aThis) {
		this.activity=aThis;
    }

    @Override
    public void onDataLoaded() {
        // getCurrentCar is read twice, once for the null check and once for the fill. Both reads
        // need to return the same car.
        if (MyApplication.getCurrentCar() != null) {
                activity.fillFromCarInfo(
                                MyApplication.getCurrentCar());
        } else {
                activity.showToast(activity.getString(R.string.illegal_add_car));
        }
    }
}
