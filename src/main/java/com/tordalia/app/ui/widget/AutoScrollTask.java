/*
 * Timer task that passes each tick to the indicator's handler, so the page scroll runs on that
 * handler's thread, not the timer's.
 */
package com.tordalia.app.ui.widget;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

	AutoScrollTask(LoopCirclePageIndicator loopcirclepageindicator1) {
		super();
		this.indicator = loopcirclepageindicator1;
	}

	@Override
	public void run() {
		indicator.handler.post(new ScrollPageRunnable(this));
	}

	final LoopCirclePageIndicator indicator;
}
