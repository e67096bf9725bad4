/*
 * Reply with the brand list; each entry has an id, logo path, name and sort tag.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class BrandBean extends OFBaseBean {
	public static class Detail {
		public List<BrandInfo> dataList;
	}

	public static class BrandInfo {
		public String id;
		public String logopath;
		public String name;
		public String sortTag;
	}

	public Detail detail;
}
