/*
 * Stores the tapped row of the service-type list as the fragment's selected type and marks that
 * row in the ServiceTypeAdapter before refreshing it.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tordalia.app.adapter.ServiceTypeAdapter;

class MyCarInfoItemClickListener implements AdapterView.OnItemClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;
	private final ArrayAdapter adapter;

	MyCarInfoItemClickListener(MyCarInfoFragment myCarInfoFragment, ArrayAdapter adapter) {
		this.myCarInfoFragment = myCarInfoFragment;
		this.adapter = adapter;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes dataList directly, so the adapter's rows must match that list in order.
		myCarInfoFragment.selectedServiceType = myCarInfoFragment.serviceTypeList.detail.dataList.get(position);
		((ServiceTypeAdapter) parent.getAdapter()).setSelectedPosition(position);
		// Refreshes the adapter passed in at construction so the new selection is redrawn.
		adapter.notifyDataSetChanged();				
	}

	
}
