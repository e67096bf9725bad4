/*
 * Holds a list of brand entries, each with an id, name, logo path and sort tag.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class HotBrandInfoListbean extends OFBaseBean {
	public HotBrandInfoList detail;

	/**
	 * Non-static inner class, so constructing one needs an enclosing HotBrandInfoListbean
	 * instance.
	 */
	public class HotBrandInfoList {
		public List<HotBrandInfo> dataList;
	}

	public class HotBrandInfo {
		/**商户编号*/
		public String id;
		/**商户名称*/
		public String name;
		/**商户logo*/
		public String logoPath;
		/**排序标签*/
		public String sortTag;
	}
}
