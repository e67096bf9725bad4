/*
 * Base adapter that holds the caller's list of entries by reference and uses the position as the
 * id. Subclasses build rows through row and read data through getEntry.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of entries shown as two-line rows; the subclasses fill the two lines.
 */
abstract class EntryListAdapter<T> extends BaseAdapter {
	final Context context;
	private List<T> entries;

	EntryListAdapter(Context context) {
		this.context = context;
	}

	public void setEntries(List<T> entries) {
		// Does not notify, so the caller calls notifyDataSetChanged after setting or changing the
		// list.
		this.entries = entries;
	}

	public T getEntry(int position) {
		return entries.get(position);
	}

	@Override
	public int getCount() {
		// Before setEntries is called, or after it is given null, the list counts as empty.
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	View row(View convertView, ViewGroup parent) {
		// Inflating with attachToRoot false applies the parent's layout params without adding the
		// row to the parent, which the list does itself.
		return convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
	}
}
