/*
 * Click listener that flips the settings fragment's public-visibility toggle to the opposite of
 * its current checked state.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
	final MainSettingFragment owner;

	CheckToggleListener(MainSettingFragment settingFragment) {
		owner = settingFragment;
	}

	@Override
	public void onClick(View v) {
		owner.publicToggle.setChecked(!owner.publicToggle.isChecked());
	}

}
