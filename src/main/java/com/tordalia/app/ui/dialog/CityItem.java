/*
 * Holds one row of the city picker: ids, display name and the section it is grouped under.
 */
package com.tordalia.app.ui.dialog;

public class CityItem {
    public String provinceId;
	public String cityId;
	public String cityName;

	public int sectionIndex;
	public String sectionLetter;
	
	final CityListDialog dialog;
	
	public CityItem(CityListDialog dialog) {
		this.dialog = dialog;
	}
}
