/*
 * Timer task that asks the activity for fresh dynamic vehicle info each time it fires.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class RealConditionRefreshTask extends TimerTask {
	final RealConditionAcitivity activity;

	RealConditionRefreshTask(RealConditionAcitivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void run() {
        // A TimerTask runs on the Timer's own thread, not the main thread.
        activity.requestDynamicInfo();
	}
}
