/*
 * Shows SeriesDialog's seriesList as single-text rows with each series name, reading the dialog's
 * list on every call so changes appear after notifyDataSetChanged. Rows reuse recycled views and
 * keep the TextView in the view's tag to avoid another lookup.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

class SeriesListAdapter extends BaseAdapter {
	final SeriesDialog dialog;
	private LayoutInflater inflater;

	public SeriesListAdapter(SeriesDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	@Override
	public int getCount() {
		return this.dialog.seriesList.size();
	}

	@Override
	public Object getItem(int location) {
		return this.getSeries(location);
	}

	public SeriesInfo getSeries(int location) {
		return this.dialog.seriesList.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Ids are list positions, so they shift when the list is refilled.
		return location;
	}

	@Override
	public View getView(int location, View view, ViewGroup grounp) {
		TextView holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_item_str, null);
			holder = (TextView) view.findViewById(R.id.itemText);
			view.setTag(holder);
		} else {
			holder = (TextView) view.getTag();
		}
		SeriesInfo series = this.getSeries(location);
		holder.setText(series.seriesName);
		return view;
	}
}
