/*
 * Holds one grid photo: its image URL, its texts and the colour code painted behind its cell.
 */
package com.tordalia.app.adapter;

public class GridPhoto {
	final MixedContentAdapter adapter;
	public String url;
	public String title;
	public String description;
	public String colorCode;

	public GridPhoto(MixedContentAdapter adapter) {
		this.adapter = adapter;
	}
}
