/*
 * Holds a detail whose dataList lists vehicle styles by id, name, displacement and transmission
 * type, all as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleStyleBean extends OFBaseBean{

public Detail detail;
	
	public static class Detail{
		public ArrayList<VehicleStyle> dataList;
	}
	
	public static class VehicleStyle{
		public String styleId,styleName,displacement,transmissionType;
	}
}
