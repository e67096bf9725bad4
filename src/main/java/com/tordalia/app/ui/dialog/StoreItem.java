/*
 * Holds one row of the store picker: the store's id and name plus the city it belongs to.
 */
package com.tordalia.app.ui.dialog;

public class StoreItem {
	public String cityId;
	public String cityName;

	public String carrierDeptId;
	public String carrierDeptName;
	
	final CityStoreDialog dialog;

	public StoreItem(CityStoreDialog dialog) {
		this.dialog = dialog;
	}
}
