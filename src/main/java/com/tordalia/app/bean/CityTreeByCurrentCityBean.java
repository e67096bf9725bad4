/*
 * Reply grouping cities under first letters, plus a separate current city entry.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class CityTreeByCurrentCityBean extends OFBaseBean {
	public static class Detail {
		/**
		 * Despite its type name, each entry groups cities by a letter, not a province.
		 */
		public ArrayList<ProvinceInfo> letterList;
		public CityInfo currentCity;
	}

	public static class ProvinceInfo {
		public ArrayList<CityInfo> cityList;
		public String letter;
	}

	public static class CityInfo {
		public String cityId;
		public String cityName;
		public String displayOrder;
		public String	provinceId;
	}

	public Detail detail;

}
