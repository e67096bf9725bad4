/*
 * Opens a chat screen for the contact shown in the friend info activity, or shows a toast when no
 * card has been loaded yet.
 */
package com.tordalia.client.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.ui.chat.ChatActivity;

class CarFriendChatClickListener implements View.OnClickListener {
	final CarFriendInfoActivity activity;

	CarFriendChatClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.card) {
			Intent it = new Intent(activity.getApplicationContext(), ChatActivity.class);
			// The contact's jid becomes the intent's data URI, and the username extra comes from
			// ChatLauncher.resolveUsername given that jid and the card's nickname.
			it.setData(Uri.parse(activity.jid));
			it.putExtra(ChatActivity.EXTRA_USERNAME, ChatLauncher.resolveUsername(activity.jid, activity.card.getNickName()));
			activity.startActivity(it);
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.chat_jid_no_servicename), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
