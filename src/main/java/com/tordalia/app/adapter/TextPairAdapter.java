/*
 * Shows read-only title/value rows built from TextPair items, using the same item_text_pair layout
 * as StringPairAdapter; only title and value are drawn. isEnabled is false for every row, so taps
 * and selection are ignored.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

import java.util.ArrayList;

public class TextPairAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TextPair> items = new ArrayList<TextPair>();
	
	public TextPair getPair(int position) {
		return items.get(position);
	}
	
	
	/**
	 * Returns the live list; rows added through it show only after notifyDataSetChanged.
	 */
	public ArrayList<TextPair> getPairs() {
		return items;
	}
	
	public TextPairAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Positions outside the list are skipped without error; redraw the list to show the new value.
	 */
	public void setValue(int position, String value) {
		if (position >= 0 && position < getCount()) {
			TextPair pair = getPair(position);
			pair.value = value;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPair(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}


	@Override
	public View getView(int position, View view, ViewGroup group) {
		TextPairHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.item_text_pair, null);
			holder = new TextPairHolder(this);
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.value = (TextView)view.findViewById(R.id.value);
			view.setTag(holder);
		}
		
		else {
			holder = (TextPairHolder)view.getTag();
		}
		
		TextPair pair = getPair(position);
		holder.title.setText(pair.title);
		holder.value.setText(pair.value);
		
		return view;
	}

}
