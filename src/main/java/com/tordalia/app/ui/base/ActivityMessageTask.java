/*
 * Runnable that shows the stored message as a toast through the shared ToastManager, with the
 * activity as context, whenever it is run.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.ui.view.model.ToastManager;

class ActivityMessageTask implements Runnable {
	final BaseActivtiy activity;
	private final String message;

	ActivityMessageTask(BaseActivtiy act, String info) {
		activity = act;
		message = info;
	}

	@Override
	public void run() {
		ToastManager.getInstance().show(activity, message);
	}
}
