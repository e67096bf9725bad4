/*
 * Latitude and longitude pair, stored twice under two sets of public names.
 */
package com.tordalia.oxygen.geo;

public class CoordinatePoint {
	public double latitude;
	public double longitude;
	public double lat;
	public double lng;

	public CoordinatePoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// lat and lng are copies made only here; later writes to one field do not update its twin.
		this.lat = latitude;
		this.lng = longitude;
	}
}
