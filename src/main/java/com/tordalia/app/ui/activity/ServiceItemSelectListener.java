/*
 * Page request handler that loads services for the activity's current city and category at the
 * requested page.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.widget.PageRequestListener;

class ServiceItemSelectListener implements PageRequestListener {
	final NewServiceListActivity activity;

	ServiceItemSelectListener(NewServiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequest(int page) {
		activity.loadServices(activity.currentCity, activity.category, page);
	}
}
