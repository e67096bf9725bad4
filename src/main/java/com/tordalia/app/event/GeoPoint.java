/*
 * Plain holder for a latitude/longitude pair plus an optional city name; points are built only
 * through the static factory, and the city is added afterwards.
 */
package com.tordalia.app.event;

public class GeoPoint {

	private double latitude;
	private double longitude;
	private String city;


	public static GeoPoint of(double lat, double lon) {
		GeoPoint p = new GeoPoint();
		p.latitude = lat;
		p.longitude = lon;
		return p;
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	/**
	 * Joins the three values with commas, e.g. 31.2,121.5,X; a city never set prints as null.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append(latitude)
				.append(",")
				.append(longitude)
				.append(",")
				.append(city)
				.toString();
	}
}
