/*
 * Horizontally scrolling row that inflates every adapter item at once into one LinearLayout. It
 * offers no lazy loading of off-screen items. A DataSetObserver rebuilds the row whenever the
 * adapter reports a change. A click on an item is turned into its position by the item's index in
 * the row.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView implements View.OnClickListener {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setListAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			// The old adapter is unregistered before the swap, so its later changes no longer
			// rebuild this row.
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRow();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setSelection(int position) {
		View child = row.getChildAt(position);
		if (child != null) {
			// Centres the child: with left 500, child width 100 and view width 300 it scrolls to
			// 500 - 100 = 400. Before layout every left and width is 0.
			smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
		}
	}

	private void fillRow() {
		// The old children are copied before removeAllViews so each can be passed back as the
		// convert view for the same index.
		View[] old = new View[row.getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = row.getChildAt(i);
		}
		row.removeAllViews();
		// With no adapter the loop is skipped and the row ends up empty.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, i < old.length ? old[i] : null, row);
			child.setOnClickListener(this);
			row.addView(child);
		}
	}

	@Override
	public void onClick(View v) {
		int position = row.indexOfChild(v);
		if (itemClickListener != null && position >= 0) {
			// The parent argument is always null here, so a listener must not use it.
			itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
		}
	}
}
