/*
 * Adapter over the owning ItemPickDialog's items list, which it reads directly on every call, so
 * it reflects that list after notifyDataSetChanged. Each row shows only the entry's label.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

public class PickItemAdapter extends BaseAdapter {

	final ItemPickDialog dialog;
	private LayoutInflater inflater;
	
	public PickItemAdapter(ItemPickDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}
	
	public PickItem getEntry(int index) {
		PickItem entry = dialog.items.get(index);
		return entry;
	}

	@Override
	public int getCount() {
		return dialog.items.size();
	}

	@Override
	public Object getItem(int index) {
		return getEntry(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// Rows are recycled by keeping the text view as the row's tag, so a reused row skips the
		// view lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cmnlistitem_default, null);
			textView = (TextView)convertView.findViewById(R.id.pick_item_text);
			convertView.setTag(textView);
		} else {
			textView = (TextView)convertView.getTag();
		}
		PickItem entry = getEntry(position);
		textView.setText(entry.label);
		return convertView;
	}
	
}
