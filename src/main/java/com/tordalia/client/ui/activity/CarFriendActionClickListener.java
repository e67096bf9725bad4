/*
 * Handles a click on the friend action button: with no card loaded it asks the user to request the
 * friend first; otherwise a subscribed card opens the remark dialog and any other card opens the
 * delete dialog.
 */
package com.tordalia.client.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class CarFriendActionClickListener implements View.OnClickListener {
	final CarFriendInfoActivity cfa;

	CarFriendActionClickListener(CarFriendInfoActivity cfa) {
		this.cfa = cfa;
	}

	@Override
	public void onClick(View v) {
		if (null == cfa.card) {
			Toast.makeText(cfa, R.string.please_firstly_request_friend, Toast.LENGTH_SHORT).show();
			return;
		}

		if (cfa.isSubscribed(cfa.card)) {
			cfa.showRemarkDialog();
		} else {
			cfa.showDeleteDialog();
		}
	}

}
