package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.client.chatlist.ChatMessage;

import java.util.List;

/**
 * Conversations, newest first: the contact's name with the unread count, then the last message
 * and its date.
 */
public class UserCardAdapter extends BaseAdapter {
	private final Context context;
	private List<ChatMessage> entries;

	public UserCardAdapter(Context context) {
		this.context = context;
	}

	public void setEntries(List<ChatMessage> entries) {
		this.entries = entries;
	}

	public ChatMessage getEntry(int position) {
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
		ChatMessage entry = getEntry(position);
		String name = entry.getDisplayName();
		if (entry.getUnreadCount() > 0) {
			name = name + " (" + entry.getUnreadCount() + ")";
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(entry.getMessage() + "  " + entry.getDate());
		return convertView;
	}
}
