/*
 * Holds a detail whose dataList lists styles with id, name, year and price fields, prices and the
 * price range all kept as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleStyleInfoBean extends OFBaseBean{
   
	public Detail detail;
	
	public static class Detail{
		public ArrayList<Style> dataList;
	}
	
	public static class Style{
		public String styleId, styleName, merchantPrice, recommondPrice, styleYear, priceRange;
	}
}
