/*
 * Plain data row for a department list adapter; the constructor copies its eight arguments into
 * public fields in the same order, and nothing here checks or converts them, so empty or null
 * values pass through unchanged.
 */
package com.tordalia.app.adapter;

/**
 * One row of CarInfoListAdapter: a department with its phone, address, note, price, icon and
 * distance. time holds the price, shown only when there is one.
 */
public class CarInfoItem {
	public String id;
	public String subtitle;
	public String status;
	public String footer;
	public String extra;
	public String time;
	public String iconUrl;
	public String distance;

	public CarInfoItem(String id, String subtitle, String status, String footer, String extra, String time,
			String iconUrl, String distance) {
		this.id = id;
		this.subtitle = subtitle;
		this.status = status;
		this.footer = footer;
		this.extra = extra;
		this.time = time;
		this.iconUrl = iconUrl;
		this.distance = distance;
	}
}
