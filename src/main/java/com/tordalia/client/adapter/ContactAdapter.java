package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.client.data.model.FriendRecord;

import java.util.List;

/**
 * Roster contacts, one line each: display name and the card's signature.
 */
public class ContactAdapter extends BaseAdapter {
	private final Context context;
	private List<FriendRecord> entries;

	public ContactAdapter(Context context) {
		this.context = context;
	}

	public void setEntries(List<FriendRecord> entries) {
		this.entries = entries;
	}

	public FriendRecord getEntry(int position) {
		return entries.get(position);
	}

	@Override
	public int getCount() {
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		FriendRecord entry = getEntry(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(entry.getDisplayName());
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(entry.getCard() == null ? "" : entry.getCard().getSignature());
		return convertView;
	}
}
