/*
 * On click, calls remarkSaver.addContactToGroup with the shown jid, the card's nickname and an
 * empty string as the last argument.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class CarFriendSendClickListener implements View.OnClickListener {
	final CarFriendInfoActivity activity;

	CarFriendSendClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.remarkSaver.addContactToGroup(activity.jid, activity.card.getNickName(), "");
	}

}
