/*
 * Click handler that opens the settings screen from the person center fragment, using its activity
 * as the intent's context.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.SettingActivity;

class PersonCenterSettingClickListener implements View.OnClickListener {
	private final PersonCenterFragment personCenterFragment;

	PersonCenterSettingClickListener(PersonCenterFragment personCenterFragment) {
		this.personCenterFragment = personCenterFragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(personCenterFragment.getActivity(), SettingActivity.class);
		personCenterFragment.startActivity(intent);
	}
}
