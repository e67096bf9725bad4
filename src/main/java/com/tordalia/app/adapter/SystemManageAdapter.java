/*
 * Shows menu entries from a map keyed by position, with each row giving a label, an icon and a
 * badge with a count.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.activity.VehicleExamItem;

import java.util.HashMap;
import java.util.Map;

public class SystemManageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * getCount is the map size and getView looks up the key equal to the position, so keys must
	 * run from 0 to size minus 1. For example, a map with keys 0, 1 and 3 has size 3, and position
	 * 2 finds nothing.
	 */
	private Map<Integer, Object> items = new HashMap<Integer, Object>();

	public SystemManageAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public Map<Integer, Object> getItems() {
		return items;
	}

	// 清空数据项
	public void clearItems() {
		items.clear();
		System.out.println("SystemManageListAdapter clear");

	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for negative positions or absent keys instead of throwing.
		return this.items != null && position > -1 ? this.items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every value must be a VehicleExamItem, and its count field is used as the icon's
		// drawable resource id.
		VehicleExamItem item = (VehicleExamItem) this.items.get(position);
		MenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vehicle_function, null);
			holder = new MenuViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.burglar);
			holder.badgeView = (TextView) convertView.findViewById(R.id.red_notice);

			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		holder.titleView.setText(item.label);
		holder.iconView.setImageResource(item.count);

		// A total above 0 shows the badge with that number, so 4 shows "4". A total of 0 or less
		// hides the badge.
		if(item.total > 0) {
		holder.badgeView.setVisibility(View.VISIBLE);
		holder.badgeView.setText(item.total + "");
		} else {
		holder.badgeView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
