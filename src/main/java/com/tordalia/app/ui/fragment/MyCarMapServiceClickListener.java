/*
 * Submits the public state with the search text and the chosen service type's id, falling back to
 * the first listed type.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarMapServiceClickListener implements View.OnClickListener {
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapServiceClickListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		
	}

	@Override
	public void onClick(View v) {
		if (myCarMapFragment.serviceType != null) {
			myCarMapFragment.requestPublicState(true, myCarMapFragment.searchEdit.getText().toString(), myCarMapFragment.serviceType.serviceTypeId);
		} else {
			// This fallback needs serviceTypeList to be loaded with at least one entry.
			myCarMapFragment.requestPublicState(true, myCarMapFragment.searchEdit.getText().toString(),
					myCarMapFragment.serviceTypeList.detail.dataList.get(0).serviceTypeId);
		}
	}
}
