package com.tordalia.oxygen.xthird.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface a_2 extends ListAdapter {
	View a(int position, View convertView, ViewGroup parent);

	long b(int position);
}
