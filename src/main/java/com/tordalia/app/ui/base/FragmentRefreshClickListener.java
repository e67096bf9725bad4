/*
 * Click handler that calls the fragment's moveCameraToLocation each time the view is tapped.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class FragmentRefreshClickListener implements View.OnClickListener {
	final BaseAMapFragment fragment;

	FragmentRefreshClickListener(BaseAMapFragment frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		fragment.moveCameraToLocation();
	}
}
