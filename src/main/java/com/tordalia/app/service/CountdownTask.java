/*
 * On each tick, computes the time left until the service's end time and posts a CountdownEvent to
 * the default EventBus. Before the end it posts the remaining hours, minutes and seconds. Once
 * past the end it posts finished, cancels the timer, clears the preferences and stops the service.
 */
package com.tordalia.app.service;

import com.tordalia.app.event.CountdownEvent;

import java.util.TimerTask;

import de.greenrobot.event.EventBus;

class CountdownTask extends TimerTask {
	final CountdownService service;

	CountdownTask(CountdownService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		CountdownEvent event;
		long timeInterval = service.endTime - System.currentTimeMillis();
		if (timeInterval < 0) {
			service.timer.cancel();
			service.clearPrefs();
			event = CountdownEvent.finished();
			service.stopSelf();
		} else {
			// Integer division truncates before floor. For example, 3,725,000 ms left gives 1
			// hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
			int hours = (int) Math.floor(timeInterval / 1000 / 60 / 60);
			int minutes = (int) (Math.floor(timeInterval / 1000 / 60) % 60);
			int seconds = (int) (Math.floor(timeInterval / 1000) % 60);
			event = CountdownEvent.remaining(hours, minutes, seconds);
		}
		EventBus.getDefault().post(event);
	}
}
