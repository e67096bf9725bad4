/*
 * Looks up the tapped vehicle style, passes it to the dialog's listener when one is set, and
 * dismisses the dialog whether or not a listener was present.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class VehicleStyleItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleStyleDialog dialog;
    
    VehicleStyleItemClickListener(VehicleStyleDialog dialog) {
	this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
		VehicleStyleItem item = dialog.adapter.getVehicleStyle(position);

		if (dialog.listener != null) {
			dialog.listener.onVehicleStyleSelected(item);
		}

		dialog.dismiss();
    }
}
