/*
 * Holds a request's status, its start and end coordinates as latitude/longitude strings, and the
 * id of the user who received it.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PickMeUpDetailBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String status; //状态
		public String fromLat; //form纬度
		public String fromLon; //form经度
		public String toLat; //to纬度
		public String toLon; //to经度
		public String receivedUsre; //接单人ID
	}

}
