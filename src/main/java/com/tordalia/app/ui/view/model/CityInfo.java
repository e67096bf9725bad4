/*
 * Plain holder for one city entry; its fields are public and set from outside, and the ein and vin
 * rules are stored as given, without checks.
 */
package com.tordalia.app.ui.view.model;

/**
 * A city of the violation-query city list with its plate prefix and the engine-number (ein) and
 * VIN rules: 0 hides the field, -1 asks for all of it, n asks for the last n characters.
 */
public class CityInfo {
	public int provinceIndex;
	public String provinceName;
	public String cityId;
	public String cityName;
	public String code;
	public int ein;
	public int vin;
	public String provider;
	// "1" marks a city that is not queried here
	public String flag;
}
