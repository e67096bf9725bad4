/*
 * Holds a detail with an integer status and a rescueTime string; status reads 0 when never set.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleRescueDetailBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {

		public int status;
		
		public String rescueTime;
	}
}
