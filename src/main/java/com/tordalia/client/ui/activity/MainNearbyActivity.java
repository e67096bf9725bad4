/*
 * Thin host activity that shows the nearby screen by placing a MainNearByFragment into its
 * main_nearby_layout container; the saved-state check prevents a second copy after the system
 * recreates it.
 */
package com.tordalia.client.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.ui.fragment.MainNearByFragment;

public class MainNearbyActivity extends BaseActivtiy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_nearby_activity);
		
		// The fragment is added on first creation only, into
		// main_nearby_layout.
		if (savedInstanceState == null) {
			Fragment nearBy = new MainNearByFragment();
			
			getSupportFragmentManager().beginTransaction().add(R.id.main_nearby_layout, nearBy).commit();
		}
		
	}
	
}
