/*
 * Holds a detail carrying picList, a list of picture entries kept as plain strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleProductPicBean extends OFBaseBean{

	public Detail detail;

	public static class Detail {
		public ArrayList<String> picList;
	}
	
}
