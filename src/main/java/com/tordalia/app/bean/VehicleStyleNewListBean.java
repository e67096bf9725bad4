/*
 * Holds a detail whose dataList lists styles with id, name, transmission type and displacement as
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleStyleNewListBean extends OFBaseBean {

	public Detail detail;
	
	public static class Detail{
		public ArrayList<StyleInfo> dataList;
	}
	
	public static class StyleInfo{
		public String styleId,styleName,transmissionType,displacement;
	}

}
