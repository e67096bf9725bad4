/*
 * Fills EntryListAdapter's two-line rows with a FriendRecord's display name and, when it has a
 * card, the card's signature; a missing card gives an empty second line.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.client.data.model.FriendRecord;

/**
 * Roster contacts, one line each: display name and the card's signature.
 */
public class ContactAdapter extends EntryListAdapter<FriendRecord> {
	public ContactAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// row reuses the recycled view or inflates the platform two-line layout.
		convertView = row(convertView, parent);
		FriendRecord entry = getEntry(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(entry.getDisplayName());
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(entry.getCard() == null ? "" : entry.getCard().getSignature());
		return convertView;
	}
}
