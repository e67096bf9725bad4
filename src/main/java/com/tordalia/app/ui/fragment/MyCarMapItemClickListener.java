/*
 * Records the tapped row of the service-type list as the map fragment's serviceType and marks that
 * row as selected in the ServiceTypeAdapter.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tordalia.app.adapter.ServiceTypeAdapter;

class MyCarMapItemClickListener implements AdapterView.OnItemClickListener {
	private final ArrayAdapter adapter;
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapItemClickListener(MyCarMapFragment myCarMapFragment, ArrayAdapter adapter) {
		this.myCarMapFragment = myCarMapFragment;
		this.adapter = adapter;		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes dataList directly; the serviceType chosen here is what
		// MyCarMapServiceClickListener submits.
		myCarMapFragment.serviceType = myCarMapFragment.serviceTypeList.detail.dataList.get(position);
		((ServiceTypeAdapter) parent.getAdapter()).setSelectedPosition(position);
		// Redraws the adapter passed in at construction to show the new selection.
		adapter.notifyDataSetChanged();
	}	
}
