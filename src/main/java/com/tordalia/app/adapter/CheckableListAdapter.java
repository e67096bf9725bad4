/*
 * Supplies list rows built as CheckableView widgets, one per entry of titles, each showing that
 * title and the icon at the same index of icons. The row count comes only from titles, so icons
 * must hold at least as many entries as titles.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tordalia.app.utils.CheckableView;

public class CheckableListAdapter extends BaseAdapter {
	private String[] titles;
	private String[] descriptions;
	private TypedArray icons;
	private Context context;
	public CheckableListAdapter(Context context, TypedArray icons,String[] titles, String[] descriptions) {
		this.context = context;
		this.titles = titles;
		this.icons=icons;
		this.descriptions = descriptions;
	}

	public String getTitle(int position) {
		return this.titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return getTitle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled view is reused as it is and cast to CheckableView, so it must have been
		// created by this adapter. getResourceId returns 0 when the icon entry at this position is
		// not a resource.
		if (convertView == null) {
			view = new CheckableView(context);			
		} else {
			view = convertView;
		}
		((CheckableView) view).setTitle(titles[position]);
		((CheckableView) view).setIcon(icons.getResourceId(position, 0));
		return view;
	}
}
