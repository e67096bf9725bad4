/*
 * Data row for a result list; coordinates, distance and codes stay strings exactly as given.
 */
package com.tordalia.app.info;

/**
 * A rescue organisation or POI of a result list. type and category both hold the item's kind.
 */
public class OrgItem {
	public String id;
	public String name;
	public String longitude;
	public String latitude;
	public String type;
	public String category;
	public String phone;
	public String address;
	public String desc;
	public String distance;
	public String imageUrl;
	public String badgeCode;

	/**
	 * Takes no separate type argument: type is filled from category.
	 */
	public OrgItem(String id, String name, String longitude, String latitude, String category, String phone,
			String address, String desc, String distance, String imageUrl, String badgeCode) {
		this.id = id;
		this.name = name;
		this.longitude = longitude;
		this.latitude = latitude;
		// Both fields get the same value, so callers may read either; assigning one later does not
		// change the other.
		this.type = category;
		this.category = category;
		this.phone = phone;
		this.address = address;
		this.desc = desc;
		this.distance = distance;
		this.imageUrl = imageUrl;
		this.badgeCode = badgeCode;
	}
}
