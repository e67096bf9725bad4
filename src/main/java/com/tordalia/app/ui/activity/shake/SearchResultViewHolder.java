/*
 * Caches the plate TextView of one dropdown row, stored in that row's tag.
 */
package com.tordalia.app.ui.activity.shake;

import android.widget.TextView;

class SearchResultViewHolder {
  final SearchResultAdapter adapter;
	public TextView lpnoText;
	public SearchResultViewHolder (SearchResultAdapter adapter) {
	  this.adapter = adapter;
	}
}
