/*
 * Click handler that, instead of going back, opens or closes the side menu of the enclosing
 * activity group: a FourStoreActivityGroup parent toggles it, a BoxActivityGroup parent collapses
 * it, and any other parent makes the click do nothing.
 */
package com.tordalia.app.ui.base;

import android.view.View;

import com.tordalia.app.ui.activity.box.BoxActivityGroup;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;

class ActivityGroupBackClickListener implements View.OnClickListener {
	final BaseActivtiy activity;

	ActivityGroupBackClickListener(BaseActivtiy act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

		if (activity.getParent() instanceof FourStoreActivityGroup) {
			((FourStoreActivityGroup) activity.getParent()).toggleMenu();
		} else if (activity.getParent() instanceof BoxActivityGroup) {
			((BoxActivityGroup) activity.getParent()).collapseMenu();
		}
	}
}
