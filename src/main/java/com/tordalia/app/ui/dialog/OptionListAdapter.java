/*
 * Shows OptionListDialog's options as single-text rows, reading the dialog's list on every call so
 * a replaced list appears after notifyDataSetChanged.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

public class OptionListAdapter extends BaseAdapter {
	final OptionListDialog dialog;
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	@Override
	public int getCount() {
		return this.dialog.options.size();
	}

	@Override
	public Object getItem(int location) {
		return this.getOption(location);
	}

	public OptionItem getOption(int location) {
		return this.dialog.options.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View view, ViewGroup grounp) {
		TextView holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_str, null);
			holder = (TextView) view.findViewById(R.id.itemText);
			view.setTag(holder);
		}else {
			holder = (TextView) view.getTag();
		}
		OptionItem option = this.getOption(location);
		// With showCode true a row shows the option's code, otherwise its name. The flag is read
		// for each row as it is drawn.
		if (this.dialog.showCode) {
			holder.setText(option.code);
		}else {
			holder.setText(option.name);
		}
		return view;
	}

}
