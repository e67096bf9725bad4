/*
 * Immutable track point: coordinates and speed are fixed at construction and only read through the
 * getters, so one point can be shared between drawing passes.
 */
package com.tordalia.app.map.overlay;

/**
 * One point of a drawn track: its position and the speed there, which colours the segment.
 */
public class TrackPoint {
	private final double latitude;
	private final double longitude;
	private final double speed;

	public TrackPoint(double latitude, double longitude, double speed) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.speed = speed;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getSpeed() {
		return speed;
	}
}
