/*
 * Feeds ProvinceCityDialog's cities list to a sticky-header list, with one row per city and a
 * header showing the province name. It reads the dialog's list on every call, so the dialog must
 * call notifyDataSetChanged after changing that list. Rows and headers reuse recycled views and
 * keep the TextView in the view's tag to avoid another lookup.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.view.model.CityInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

class CityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private LayoutInflater inflater;
	final ProvinceCityDialog dialog;

	public CityListAdapter(ProvinceCityDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	@Override
	public int getCount() {
		return this.dialog.cities.size();
	}

	@Override
	public Object getItem(int location) {
		return this.getCityItem(location);
	}

	public CityInfo getCityItem(int location) {
		return this.dialog.cities.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Ids follow the position, so they change when the list is refilled.
		return location;
	}

	@Override
	public View getView(int location, View view, ViewGroup grounp) {
		TextView holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_item_pecc, null);
			holder = (TextView) view.findViewById(R.id.itemText);
			view.setTag(holder);
		} else {
			holder = (TextView) view.getTag();
		}
		CityInfo item = this.getCityItem(location);
		holder.setText(item.cityName);
		return view;
	}

	@Override
	public View getHeaderView(int location, View view, ViewGroup parent) {
		TextView holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_pecc_group, null);
			holder = (TextView) view.findViewById(R.id.groupName);
			view.setTag(holder);
		} else {
			holder = (TextView) view.getTag();
		}
		CityInfo item = this.getCityItem(location);
		holder.setText(item.provinceName);
		return view;
	}

	@Override
	public long getHeaderId(int location) {
		// The header id is the province's index in the server response. Cities of one province are
		// stored next to each other, so they share one header: for example, indexes 0, 0, 1 give
		// two headers.
		CityInfo item = this.getCityItem(location);
		try {
			return item.provinceIndex;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
