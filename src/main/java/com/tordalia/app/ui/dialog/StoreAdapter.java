/*
 * Presents the store list of a CityStoreDialog as rows showing each store's name, grouped under
 * sticky headers that show the city name. It reads dialog.cityStores on every call, so the dialog
 * must call notifyDataSetChanged after that list changes.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

class StoreAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	final CityStoreDialog dialog;
	private LayoutInflater inflater;
	
	public StoreAdapter(CityStoreDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	public StoreItem getStoreItem(int position) {
		return dialog.cityStores.get(position);
	}

	@Override
	public int getCount() {
		return dialog.cityStores.size();
	}

	@Override
	public Object getItem(int position) {
		return getStoreItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A newly inflated row keeps its TextView in the tag, so recycled rows reuse it without
		// searching again.
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dialog_item, null);
			tv = (TextView) convertView.findViewById(R.id.textView_dialogItem);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(getStoreItem(position).carrierDeptName);
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sticky_header, null);
			tv = (TextView) convertView.findViewById(R.id.textViewHeadItem);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		StoreItem city = getStoreItem(position);
		tv.setText(city.cityName);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		StoreItem city = getStoreItem(position);

		// stores are grouped under their numeric city id
		int cityId = 0;
		try {
			cityId = Integer.parseInt(city.cityId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return cityId;
	}
}
