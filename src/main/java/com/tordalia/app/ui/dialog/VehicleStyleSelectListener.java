package com.tordalia.app.ui.dialog;

/**
 * Callback that receives the vehicle style chosen in VehicleStyleDialog.
 */
public interface VehicleStyleSelectListener {
	public void onVehicleStyleSelected(VehicleStyleItem item);
}
