/*
 * Reply listing a brand's car series; all values, counts and prices included, are strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class CmsGetSeriesOfBrandBean extends OFBaseBean {

	public static class SeriesInfo {

		public String id;
		public String name;

		public String level;

		public String displacementList;

		public String parentName;

		public String priceRange;

		public String imageUrl;

		/**
		 * A count held as a string; parse it before doing math.
		 */
		public String galleryCount;

	}

	public static class Detail {

		public ArrayList<SeriesInfo> dataList;


	}

	public Detail detail;

}
