package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;

import com.tordalia.client.data.CardStore;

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
		String text = activity.input.getText().toString().trim();
		if (activity.field == 1) {
			activity.card.setNickName(text);
		} else {
			activity.card.setSignature(text);
		}
		CardStore.getInstance().updateCard(activity, activity.card);
		activity.setResult(ModiftyNickNameActivity.RESULT_OK, new Intent().putExtra("card", activity.card));
		activity.finish();
	}
}
