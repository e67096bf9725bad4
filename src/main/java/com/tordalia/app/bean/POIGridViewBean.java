/*
 * Holds a flat list of grid entries, each with a category id, image URL, name and record id as
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class POIGridViewBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		
		/**
		 * Null unless assigned.
		 */
		public ArrayList<PoiGridData> dataList;
	}
	
	public static class PoiGridData{
		
		public String categoryId;
		public String imageURL;
		public String name;			
		public String recdId;
	}

}
