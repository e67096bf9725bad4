/*
 * Reply with provinces, each holding its cities; display order is kept as a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class CityBean extends OFBaseBean {
	public static class Detail {
		public ArrayList<ProvinceInfo> provinceList;
	}

	public static class ProvinceInfo {
		public String displayOrder;
		public ArrayList<CityInfo> cityList;
		public String provinceId;
		public String provinceName;
	}

	/**
	 * City entry; it has no link back to its province.
	 */
	public static class CityInfo {
		public String cityId;
		public String cityName;
		public String displayOrder;
	}

	public Detail detail;
}
