/*
 * Click handler that wraps the activity, which is a Runnable, in a Thread and calls that thread's
 * run method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderPayStartListener implements View.OnClickListener {
	final OrderPayActivity activity;

	OrderPayStartListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new Thread(activity).run();
	}
}
