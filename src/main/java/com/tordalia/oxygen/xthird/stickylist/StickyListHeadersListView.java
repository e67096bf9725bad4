/*
 * A ListView that groups rows into sections and keeps the header of the current section pinned at
 * the top. setAdapter wraps a StickyListHeadersAdapter in HeaderAdapter, which puts a header above
 * each row that starts a section. dispatchDraw then draws a separate header for the top row over
 * the list, and pushes it up when the next section's row reaches it. Any other adapter passes
 * through unwrapped, and nothing is pinned.
 */
package com.tordalia.oxygen.xthird.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class StickyListHeadersListView extends ListView {
	private HeaderAdapter headerAdapter;
	private View stickyHeader;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Cleared so that the first getHeaderView call for a new adapter gets no convertView from
		// the old one.
		stickyHeader = null;
		if (adapter instanceof StickyListHeadersAdapter) {
			headerAdapter = new HeaderAdapter(adapter);
			super.setAdapter(headerAdapter);
		} else {
			headerAdapter = null;
			super.setAdapter(adapter);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The adapter position of the top row. List header views come before adapter rows, so they
		// are subtracted, and while one of them is on top the check below returns without pinning.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (headerAdapter == null || getChildCount() == 0 || first < 0 || first >= headerAdapter.getCount()) {
			return;
		}
		stickyHeader = headerAdapter.headerView(first, stickyHeader, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = stickyHeader.getMeasuredHeight();
		stickyHeader.layout(0, 0, width, height);
		int top = getPaddingTop();
		// Finds the first visible row below the top one that starts a new section. If its top is
		// nearer than one header height, the pinned header shifts up by the overlap. With padding
		// 0, header height 40 and the next section's row at 25, top becomes min(0, 25 - 40) = -15.
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < headerAdapter.getCount() && headerAdapter.startsSection(position)) {
				int nextTop = getChildAt(i).getTop();
				if (nextTop < top + height) {
					top = Math.min(top, nextTop - height);
				}
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * Forwards every call to the wrapped adapter except getView, which boxes each row with its
	 * header. The casts in headerId and headerView hold because setAdapter only wraps
	 * StickyListHeadersAdapter instances.
	 */
	private static class HeaderAdapter extends BaseAdapter implements SectionIndexer {
		private final ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		long headerId(int position) {
			return ((StickyListHeadersAdapter) adapter).getHeaderId(position);
		}

		View headerView(int position, View convertView, ViewGroup parent) {
			return ((StickyListHeadersAdapter) adapter).getHeaderView(position, convertView, parent);
		}

		/**
		 * Position 0 always starts a section; a later row starts one when its header id differs
		 * from the row before. With ids 7, 7, 9, sections start at 0 and 2.
		 */
		boolean startsSection(int position) {
			return position == 0 || headerId(position) != headerId(position - 1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A box this method built earlier carries its header and item in its tag as a
			// two-element array, so each can be handed back to the adapters as a convertView.
			LinearLayout box = (LinearLayout) convertView;
			View header = null;
			View item = null;
			if (box == null) {
				box = new LinearLayout(parent.getContext());
				box.setOrientation(LinearLayout.VERTICAL);
			} else {
				View[] parts = (View[]) box.getTag();
				header = parts[0];
				item = parts[1];
			}
			if (startsSection(position)) {
				header = headerView(position, header, box);
				header.setVisibility(View.VISIBLE);
			} else if (header != null) {
				header.setVisibility(View.GONE);
			}
			item = adapter.getView(position, item, box);
			// The box is refilled every time because either adapter may have returned a new view
			// instead of the recycled one.
			box.removeAllViews();
			if (header != null) {
				box.addView(header);
			}
			box.addView(item);
			box.setTag(new View[] { header, item });
			return box;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public Object[] getSections() {
			return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : new Object[0];
		}

		@Override
		public int getPositionForSection(int section) {
			return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getPositionForSection(section) : 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSectionForPosition(position) : 0;
		}
	}
}
