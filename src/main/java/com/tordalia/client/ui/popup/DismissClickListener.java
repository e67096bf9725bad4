/*
 * Backdrop click handler for FilterPopup: it dismisses the popup unless an interceptor is set and
 * returns true.
 */
package com.tordalia.client.ui.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final FilterPopup owner;

	DismissClickListener(FilterPopup filterPopup) {
		owner = filterPopup;
	}

	@Override
	public void onClick(View v) {
		if (null == owner.interceptor || !owner.interceptor.intercept())
			owner.popup.dismiss();
	}
}
