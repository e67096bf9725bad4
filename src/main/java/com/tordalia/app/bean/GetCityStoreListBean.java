/*
 * Holds a two-level list under detail: cities, each with its stores and the stores' phone numbers.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class GetCityStoreListBean extends OFBaseBean {

    public static class Detail {
        /**
         * This list, and each city's store list, may be null or empty; nothing here checks.
         */
        public ArrayList<City> cityList;
    }

    public static class City {
        public String cityId;
        public String cityName;
        public ArrayList<Store> storeList;
    }

    public static class Store {
        public String storeId;
        public String storeName;
        public String rescuePhone;
        public String salePhone;
        public String servicePhone;
    }

    public Detail detail;

}
