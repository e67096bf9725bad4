/*
 * Maps a tapped city row to its CityItem, hands it to the dialog's listener if one is set, then
 * dismisses the dialog in either case.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final CityListDialog dialog;
    
    CityItemClickListener2(CityListDialog dialog) {
	this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	CityItem item = dialog.adapter.getCity(position);

	if (dialog.listener != null) {
	    dialog.listener.onCitySelected(item);
	}

	dialog.dismiss();
    }
}
