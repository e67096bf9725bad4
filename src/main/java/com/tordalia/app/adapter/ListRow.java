/*
 * One row of MixedContentAdapter: type selects a photo strip, a spec table built from info, or a
 * title and subtitle text row.
 */
package com.tordalia.app.adapter;

import java.util.ArrayList;

public class ListRow {
	final MixedContentAdapter adapter;
	public int type; // 0 photo, 1 table, 其它为 text
	public ArrayList<GridPhoto> photos;
	public OutsetInfo info;
	public String title;
	public String subtitle;
	public String text;

	public ListRow(MixedContentAdapter adapter) {
		this.adapter = adapter;
	}
}
