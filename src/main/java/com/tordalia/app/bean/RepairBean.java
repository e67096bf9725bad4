/*
 * Holds a list of entries under detail.corpList, each with a name, an icon and a URL string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class RepairBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {

		public List<Repair> corpList;

	}

	public static class Repair {
		public String name;
		public String icon;
		public String url;
	}

}
