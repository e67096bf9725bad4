/*
 * Holds a detail carrying a single recUid string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleReportDangerBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		public String recUid;
	}
	
}
