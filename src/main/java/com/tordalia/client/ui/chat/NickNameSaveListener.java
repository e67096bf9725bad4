package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;

/**
 * Puts the typed text into the card and returns it.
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
		activity.setResult(ModiftyNickNameActivity.RESULT_OK, new Intent().putExtra("card", activity.card));
		activity.finish();
	}
}
