/*
 * Holds a list of organizations under detail.resuceOrgList, each with a name, phone, address,
 * icon, description, distance and coordinates, all kept as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class SosOtherListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<ResuceOrgList> resuceOrgList;
	}

	public static class ResuceOrgList {
		public String distance;
		public String icon;
		public String orgName;
		public String phone;
		public String desc;
		public String orgAddress;
		public String longitude;
		public String latitude;
	}
}
