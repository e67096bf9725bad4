/*
 * Immutable tick message built only through two factories, so a finished event always carries
 * zeros and a remaining one never sets finished.
 */
package com.tordalia.app.event;

/**
 * Posted by the countdown service on every tick: the time left, or that the time is up.
 */
public class CountdownEvent {
	public final boolean finished;
	public final int hours;
	public final int minutes;
	public final int seconds;

	private CountdownEvent(boolean finished, int hours, int minutes, int seconds) {
		this.finished = finished;
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public static CountdownEvent finished() {
		return new CountdownEvent(true, 0, 0, 0);
	}

	/**
	 * The parts are stored as given; no range is checked.
	 */
	public static CountdownEvent remaining(int hours, int minutes, int seconds) {
		return new CountdownEvent(false, hours, minutes, seconds);
	}
}
