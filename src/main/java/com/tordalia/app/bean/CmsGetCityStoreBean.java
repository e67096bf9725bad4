/*
 * Reply listing cities, each with the stores in it, as nested lists of plain fields.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class CmsGetCityStoreBean extends OFBaseBean {
	/**
	 * A store is named by its carrier and department ids.
	 */
	public static class Store {
		public String carrierId;
		public String carrierDeptId;
		public String carrierDeptName;
	}

	public static class City {
		public String cityId;
		public String cityName;
		public ArrayList<Store> storeList;
	}

	public static class Detail {
		public ArrayList<City> cityList;
	}
	public Detail detail;
}
