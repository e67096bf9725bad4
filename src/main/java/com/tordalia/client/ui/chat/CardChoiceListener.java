/*
 * Applies one choice to the shared card and saves right away, which also closes the editor.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

import com.tordalia.app.utils.StringUtils;

/**
 * A gender (1 male, 2 female) or the vehicle to show first, chosen on the card editor.
 */
class CardChoiceListener implements View.OnClickListener {
	final ModiftyNickNameActivity activity;
	private final int index;

	CardChoiceListener(ModiftyNickNameActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Field 2 is gender; every other field reaches here only as 4, the vehicle choice.
		if (activity.field == 2) {
			// Button index 0 gives gender 1 (male) and index 1 gives 2 (female).
			activity.card.setGender(index + 1);
		} else {
			// The index is the vehicle's position in the list the buttons were built from.
			StringUtils.moveToFront(index, activity.card.getVehicleList());
		}
		activity.save();
	}
}
