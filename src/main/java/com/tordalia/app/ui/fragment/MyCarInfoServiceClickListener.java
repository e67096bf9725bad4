/*
 * Submits the public state using the search text and a service type id. The id comes from the
 * user's selection, is empty when the list is unloaded, or otherwise comes from the list's first
 * entry.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarInfoServiceClickListener implements View.OnClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoServiceClickListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void onClick(View view) {
		if (myCarInfoFragment.selectedServiceType != null) {
			myCarInfoFragment.setPublicState(true, myCarInfoFragment.serviceTypeSearchEdit.getText().toString(),
					myCarInfoFragment.selectedServiceType.serviceTypeId);
		} else if (myCarInfoFragment.serviceTypeList == null) {
			// With the list not yet loaded only the search text is sent.
			myCarInfoFragment.setPublicState(true, myCarInfoFragment.serviceTypeSearchEdit.getText().toString(), "");
		} else {
			// Throws if the service-type list is empty.
			myCarInfoFragment.setPublicState(true, myCarInfoFragment.serviceTypeSearchEdit.getText().toString(),
					myCarInfoFragment.serviceTypeList.detail.dataList.get(0).serviceTypeId);
			// Saving the first entry as the selection lets later clicks take the first branch.
			myCarInfoFragment.selectedServiceType = myCarInfoFragment.serviceTypeList.detail.dataList.get(0);
		}
	}

	
}
