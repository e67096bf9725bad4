/*
 * Lists stores by name under sticky headers that show each store's city name. Callers fill the
 * list returned by getStores and then notify. The header id comes from the numeric cityId, so
 * stores with the same cityId share a header id.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.ArrayList;

public class StoreAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private LayoutInflater inflater;
	private ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
	
	public StoreAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getHeaderView(int position, View view, ViewGroup group) {
		TextView textView = null;
		if (view == null) {
			view = inflater.inflate(R.layout.store_sticky_header, null);
			textView = (TextView)view.findViewById(R.id.label);
			// The TextView itself is the tag, so header and item views need no separate holder
			// class.
			view.setTag(textView);
		}
		else {
			textView = (TextView)view.getTag();
		}
		StoreInfo store = getStore(position);
		textView.setText(store.cityName);
		return view;
	}
	
	public StoreInfo getStore(int position) {
		return stores.get(position);
	}
	
	/**
	 * Returns the live list, not a copy; changes show only after notifyDataSetChanged.
	 */
	public ArrayList<StoreInfo> getStores() {
		return stores;
	}

	@Override
	public long getHeaderId(int position) {
		StoreInfo store = getStore(position);
		long pinyinCode;
		
		try {
			// cityId must parse as a decimal int. Any other value, including null, is logged and
			// maps to header id 0, which all such stores then share.
			pinyinCode = Integer.parseInt(store.cityId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			pinyinCode = 0;
		}
		
		return pinyinCode;
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return getStore(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView textView = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_store, null);
			textView = (TextView)view.findViewById(R.id.storeName);
			view.setTag(textView);
		}
		else {
			textView = (TextView)view.getTag();
		}
		
		StoreInfo store = getStore(position);
		textView.setText(store.storeName);
		
		return view;
	}

}
