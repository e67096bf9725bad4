package com.tordalia.app.ui.base;

/**
 * What a POI marker's info window shows: name, phone, address and an optional description.
 */
public class PoiData {
	public String title;
	public String phone;
	public String address;
	public String description;
	public String contractor;

	public PoiData(String title, String phone, String address) {
		this.title = title;
		this.phone = phone;
		this.address = address;
	}
}
