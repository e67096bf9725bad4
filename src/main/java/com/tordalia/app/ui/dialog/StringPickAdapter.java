/*
 * Adapter over the owning StringPickDialog's items list of plain strings, read directly on each
 * call. Each row shows its string unchanged.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

class StringPickAdapter extends BaseAdapter {

	final StringPickDialog dialog;
	private LayoutInflater inflater;
	
	public StringPickAdapter(StringPickDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}
	
	/**
	 * index must be within items; an out-of-range position throws from the list.
	 */
	public String getText(int index) {
		String text = dialog.items.get(index);
		return text;
	}

	@Override
	public int getCount() {
		return dialog.items.size();
	}

	@Override
	public Object getItem(int index) {
		return getText(index);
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
		String entry = getText(position);
		textView.setText(entry);
		return convertView;
	}
	
}
