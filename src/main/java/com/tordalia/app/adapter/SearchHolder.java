/*
 * Holds one search result row's name, plate and button views for reuse.
 */
package com.tordalia.app.adapter;

import android.widget.Button;
import android.widget.TextView;

class SearchHolder {
		final SearchResultAdapter adapter;
		
		SearchHolder(SearchResultAdapter adapter) {
			this.adapter = adapter;
		}
		
		TextView nameView, lpnoView;
		Button button;
	}
