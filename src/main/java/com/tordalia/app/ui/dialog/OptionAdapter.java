/*
 * Adapter that reads its rows directly from the owning OptionDialog's options list, so changes to
 * that list show after notifyDataSetChanged. Each row shows either the option's code or its name,
 * chosen by the dialog's showPrimaryText flag.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

public class OptionAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	final OptionDialog dialog;
	
	public OptionAdapter(OptionDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	public OptionItem getOption(int index) {
		return dialog.options.get(index);
	}
	
	@Override
	public int getCount() {
		return dialog.options.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getOption(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// Rows are recycled: a new row keeps its text view as its tag, and a reused row reads the
		// tag back instead of calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cmnlistitem_default, null);
			textView = (TextView)convertView.findViewById(R.id.pick_item_text);
			convertView.setTag(textView);
		} else {
			textView = (TextView)convertView.getTag();
		}
		
		OptionItem option = getOption(position);
		if (dialog.showPrimaryText) {
			textView.setText(option.code);
		} else {
			textView.setText(option.name);
		}
		
		return convertView;
	}
	
}
