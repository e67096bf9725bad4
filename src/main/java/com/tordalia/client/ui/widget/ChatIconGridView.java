/*
 * Shows one slice of EmoticonTable.resourceIds. The adapter turns a grid position into a list
 * index from the page number, and each cell shows that resource.
 */
package com.tordalia.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tordalia.client.chat.EmoticonTable;

/**
 * One page of the emoticon panel: up to 20 emoticons, 7 to a row, starting at page * 20.
 */
public class ChatIconGridView extends GridView {
	final int page;

	public ChatIconGridView(Context context, AttributeSet attrs, int page) {
		super(context, attrs);
		this.page = page;
		setNumColumns(7);
		// The adapter reads page, so it is set before the adapter is made.
		setAdapter(new IconAdapter());
	}

	class IconAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// With 45 emoticons, pages 0 and 1 show 20 each and page 2 shows the last 5.
			return Math.min(20, EmoticonTable.resourceIds.size() - page * 20);
		}

		@Override
		public Object getItem(int position) {
			// Position 3 on page 2 is entry 43.
			return EmoticonTable.resourceIds.get(page * 20 + position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused as they come, with only their image replaced.
			ImageView icon = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
			icon.setImageResource((Integer) getItem(position));
			return icon;
		}
	}
}
