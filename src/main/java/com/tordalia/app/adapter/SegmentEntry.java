/*
 * Data for one car-info row: title and subtitle start as empty strings, and styledText starts as
 * null.
 */
package com.tordalia.app.adapter;

import android.text.Spanned;

public class SegmentEntry {
	public String title;
	public String subtitle;
	public Spanned styledText;

	final SegmentAdapter adapter;

	public SegmentEntry(SegmentAdapter adapter) {
		this.adapter = adapter;
		this.title = "";
		this.subtitle = "";
	}
}
