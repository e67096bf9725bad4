/*
 * Holds one vehicle style row: its id, display name, a formatted displacement and the transmission
 * type.
 */
package com.tordalia.app.ui.dialog;

public class VehicleStyleItem {
	public String styleId;
	public String styleName;
	public String displacement;
	public String transmissionType;
	
	final VehicleStyleDialog dialog;
	
	public VehicleStyleItem(VehicleStyleDialog dialog) {
		this.dialog = dialog;
	}
}
