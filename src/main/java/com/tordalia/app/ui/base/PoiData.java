/*
 * Mutable holder with public fields; each constructor fills a different subset, and fields it does
 * not touch keep their defaults.
 */
package com.tordalia.app.ui.base;

/**
 * What a POI marker's info window shows: name, phone, address and an optional description; a
 * business also has its distance, photo and page.
 */
public class PoiData {
	public String title;
	public String phone;
	public String address;
	public String description;
	public String contractor;
	public String name;
	public String telephone;
	public String logoPic;
	public String iconUrl;
	public String distance;
	public String poiId;
	public int isVendor;
	public double latitude;
	public double longitude;
	public String photoUrl;
	public String url;

	/**
	 * Sets only title, phone and address; every other field stays null, 0 or 0.0.
	 */
	public PoiData(String title, String phone, String address) {
		this.title = title;
		this.phone = phone;
		this.address = address;
	}

	/** A searched POI: its name, phone, address and logo (also the shop's icon), distance, id, vendor flag and position. */
	public PoiData(String name, String telephone, String address, String logoPic, String distance, String poiId, int isVendor, double latitude,
			double longitude) {
		// The chained call fills title, phone and address too, so title and name, and phone and
		// telephone, hold the same values.
		this(name, telephone, address);
		this.name = name;
		this.telephone = telephone;
		this.logoPic = logoPic;
		// iconUrl gets the same string as logoPic.
		this.iconUrl = logoPic;
		this.distance = distance;
		this.poiId = poiId;
		this.isVendor = isVendor;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * This business form leaves logoPic, iconUrl, poiId, isVendor, latitude and longitude at their
	 * defaults.
	 */
	public PoiData(String name, String telephone, String address, String distance, String photoUrl, String url) {
		this(name, telephone, address);
		this.name = name;
		this.telephone = telephone;
		this.distance = distance;
		this.photoUrl = photoUrl;
		this.url = url;
	}
}
