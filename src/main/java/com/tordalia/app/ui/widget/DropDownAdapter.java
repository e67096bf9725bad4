/*
 * List adapter for a drop-down box, holding parallel arrays where labels are shown and counted and
 * values are what a selection stores. Each row gets a click listener carrying its position, and
 * that listener updates the owning box.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;

public class DropDownAdapter extends BaseAdapter {

	public DropDownAdapter(DropDownBox dropdownbox1, String[] values1, String[] labels1) {
		super();
		this.owner = dropdownbox1;
		values = values1;
		labels = labels1;
	}

	/**
	 * Returns the first position whose value equals the argument, or -1 for a null argument, no
	 * values, or no match.
	 */
	public int indexOfValue(String value) {
		int index = -1;
		if (value == null) {
			index = -1;
		} else {
			if (values == null || values.length == 0) {
				index = -1;
			} else {
				for (int i = 0; i < values.length; i++) {
					if (values[i].equals(value)) {
						index = i;
						break;
					}
				}
			}
		}
		return index;
	}

	public String getValue(int index) {
		if (values != null && index >= 0 && index < values.length) {
			return values[index];
		}
		return null;
	}

	public String getLabel(int index) {
		if (labels != null && index >= 0 && index < labels.length) {
			return labels[index];
		}
		return null;
	}

	/**
	 * Counts labels only; values must be at least as long, since a row click reads values at the
	 * same position.
	 */
	@Override
	public int getCount() {
		if (labels != null) {
			return labels.length;
		}
		return 0;
	}

	@Override
	public Object getItem(int i) {
		if (labels != null) {
			return labels[i];
		}
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = owner.inflater.inflate(R.layout.drop_down_item, null);
		}
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dropDownLayout);
		TextView textView = (TextView) linearLayout.findViewById(R.id.dropDownTextView);
		textView.setText(labels[i]);
		// A new listener on each bind keeps recycled rows reporting their current position.
		linearLayout.setOnClickListener(new DropDownItemClickListener(this, i));
		return view;
	}

	String values[];
	String labels[];
	final DropDownBox owner;
}
