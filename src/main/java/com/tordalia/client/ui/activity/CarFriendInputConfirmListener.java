/*
 * Reads the text from the confirm dialog's usernameTxt field and sends it as the friend request
 * message; empty input only shows a toast.
 */
package com.tordalia.client.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class CarFriendInputConfirmListener implements View.OnClickListener {
	final CarFriendInfoActivity activity;
	private final ConfirmDialog dialog;

	CarFriendInputConfirmListener(CarFriendInfoActivity activity,ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		EditText inputContent = (EditText) dialog.getContentView().findViewById(R.id.usernameTxt);
		// Trimming first means input of only spaces counts as empty: "   " becomes "" and is
		// rejected before requestFriend is called.
		String message = inputContent.getText().toString().trim();

		if (TextUtils.isEmpty(message)) {
			Toast.makeText(activity, R.string.request_firend_message_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		
		activity.requestFriend(message);
	}
}
