/*
 * Tab-button click handler that passes the view id to selectTab; initTabs sets that id to the
 * tab's index.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final TabFragmentActivity activity;

	TabClickListener(TabFragmentActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(v.getId());
	}

}
