/*
 * An adapter whose items carry a header id; consecutive items with equal ids share one section
 * header.
 */
package com.tordalia.oxygen.xthird.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
