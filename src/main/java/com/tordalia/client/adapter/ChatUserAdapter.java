/*
 * Holds its own list of search results, which callers fill through getUsers and must then follow
 * with notifyDataSetChanged themselves; clear does both steps. Rows use the platform two-line
 * layout, with the first line from ChatLauncher.resolveUsername and the second from the card's
 * signature.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.bean.ChatUserSearchBean;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by a search: nickname (else user name) and signature.
 */
public class ChatUserAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChatUserSearchBean.User> users = new ArrayList<ChatUserSearchBean.User>();

	public ChatUserAdapter(Context context) {
		this.context = context;
	}

	public List<ChatUserSearchBean.User> getUsers() {
		// Returns the live list rather than a copy, so changes made through it show in the
		// adapter.
		return users;
	}

	public ChatUserSearchBean.User getUser(int position) {
		return users.get(position);
	}

	public void clear() {
		users.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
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
		ChatUserSearchBean.User user = getUser(position);
		Card card = user.getCard();
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(ChatLauncher.resolveUsername(user.userName, card == null ? null : card.getNickName()));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(card == null ? "" : card.getSignature());
		return convertView;
	}
}
