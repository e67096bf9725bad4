/*
 * Plain fields for one entry that InfoListAdapter shows as a row.
 */
package com.tordalia.app.adapter;

public class InfoItem {
	public String infoId;
	public int timestamp;
	public String imageUrl;
	public String title;
	public String summary;
	public String author;
	public String source;
}
