/*
 * Holds nearby points of interest under detail.POIArray. Latitude, longitude and isVendor are
 * primitives, so unassigned values read as 0. Distance and the other fields are strings that may
 * be null.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class PoiSearchDistanceBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		public List<PoiData> POIArray;
		
	}
	
	public static class PoiData{
		
		public String address;
		public String category;
		public String categoryName;
		public double latitude;
		public double longitude;
		public String name;			
		public String telephone;
		public String website;
		public String detail;			
		public String poiId;
		public String displayTip;			
		public String distance;
		public int isVendor;			
		public String logoPic;		
	}

}
