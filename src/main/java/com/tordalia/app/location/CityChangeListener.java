/*
 * Callback told the new city name when the located city changes.
 */
package com.tordalia.app.location;

public interface CityChangeListener {
	public void onCityChanged(String city);
}
