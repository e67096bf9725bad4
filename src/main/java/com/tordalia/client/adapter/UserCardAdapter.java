/*
 * Fills a two-line row for each ChatMessage kept by EntryListAdapter, which also supplies the
 * recycled row and the entry. The first line holds the display name and the second holds the
 * message text and its date.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.client.chatlist.ChatMessage;

/**
 * Conversations, newest first: the contact's name with the unread count, then the last message
 * and its date.
 */
public class UserCardAdapter extends EntryListAdapter<ChatMessage> {
	public UserCardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(convertView, parent);
		ChatMessage entry = getEntry(position);
		String name = entry.getDisplayName();
		// A zero count leaves the bare name; for example, a display name of Depot with 3 unread
		// shows as "Depot (3)".
		if (entry.getUnreadCount() > 0) {
			name = name + " (" + entry.getUnreadCount() + ")";
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(entry.getMessage() + "  " + entry.getDate());
		return convertView;
	}
}
