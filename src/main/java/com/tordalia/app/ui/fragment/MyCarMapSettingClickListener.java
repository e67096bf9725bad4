/*
 * Click handler that opens the settings screen, using the map fragment's activity as the context.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.SettingActivity;

class MyCarMapSettingClickListener implements View.OnClickListener {

	private final MyCarMapFragment myCarMapFragment;

	MyCarMapSettingClickListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(myCarMapFragment.getActivity(), SettingActivity.class);
		myCarMapFragment.startActivity(intent);
		
	}
}
