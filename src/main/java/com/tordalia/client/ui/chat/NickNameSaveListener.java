/*
 * Takes the text from the edit box and puts it into the card field this screen edits.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * Puts the typed text into the card, has the chat service publish it, and returns it.
 */
class NickNameSaveListener implements View.OnClickListener {
	final ModiftyNickNameActivity activity;

	NickNameSaveListener(ModiftyNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Surrounding spaces are trimmed; blank input stores an empty string.
		String text = activity.input.getText().toString().trim();
		// Field 1 is the nickname; field 3, the only other one with a text box, is the signature.
		if (activity.field == 1) {
			activity.card.setNickName(text);
		} else {
			activity.card.setSignature(text);
		}
		activity.save();
	}
}
