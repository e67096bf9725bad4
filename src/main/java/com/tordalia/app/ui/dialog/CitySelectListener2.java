package com.tordalia.app.ui.dialog;

/**
 * Callback that receives the city item chosen in CityListDialog.
 */
public interface CitySelectListener2 {
	public void onCitySelected(CityItem item);
}
