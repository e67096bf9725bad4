/*
 * Reply grouping cities by first letter, the same shape as the current-city tree reply but without
 * a current city.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

/**
 * 城市首字母
 */
public class CityTreeFirstLetterBean extends OFBaseBean {
	public static class Detail {
		public ArrayList<ProvinceInfo> letterList;
	}

	/**
	 * Each entry is a letter group; provinceId sits on each city.
	 */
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
