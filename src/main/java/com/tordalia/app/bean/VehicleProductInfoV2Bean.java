/*
 * Holds a detail whose dataList lists series entries; every attribute, counts and prices included,
 * is kept as a String.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleProductInfoV2Bean extends OFBaseBean{

	public Detail detail;

	public static class Detail {
		public ArrayList<SeriesInfo> dataList;
	}
	
	public static class SeriesInfo{
		public String parentName, logopath, name, priceRange, galleryCount, id, level, displacementList, imageUrl;
	}
	
}
