/*
 * Grid adapter for radio options that keeps one map per option, with its icon resource under
 * itemRadioImg and its label under itemRadioText. Callers change the icon entries directly and
 * call setSelectedIndex to redraw.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;

import java.util.ArrayList;
import java.util.HashMap;

class RadioItemAdapter extends BaseAdapter {
	private String[] labels;
	private ArrayList<HashMap<String, Object>> items;
	private LayoutInflater inflater;
	private int selectedIndex;

	public RadioItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}

	/**
	 * Resets every item to the same icon; must run before the grid asks for a count, since items
	 * starts unset.
	 */
	public void setData(int resId, String[] labels) {
		this.labels = labels;
		items = new ArrayList<HashMap<String, Object>>(); 
		for ( int i = 0; i < this.labels.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("itemRadioImg", resId);
			item.put("itemRadioText", this.labels[i]);
			items.add(item);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RadioItemViewHolder holder;
		if (convertView == null) {
			holder = new RadioItemViewHolder();
			convertView = inflater.inflate(R.layout.item_radio_box, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.itemRadioImg);
			holder.label = (TextView) convertView.findViewById(R.id.itemRadioText);
			convertView.setTag(holder);
		} else {
			holder = (RadioItemViewHolder) convertView.getTag();
		}
		// Item 0 is forced to the checked icon while index 0 is selected, because setData leaves
		// every map with the unchecked icon and the frame's first selection never edits a map.
		// Once another item is picked, item 0 uses its map again.
		if (position == 0 && this.selectedIndex == 0) {
			holder.icon.setImageResource(R.drawable.radio_checked);
		} else {
			holder.icon.setImageResource(Integer.parseInt(items.get(position).get("itemRadioImg").toString()));
		}
		holder.label.setText(items.get(position).get("itemRadioText").toString());
		return convertView;
	}
}
