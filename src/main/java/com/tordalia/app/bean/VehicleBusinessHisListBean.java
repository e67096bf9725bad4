/*
 * Holds a vehicle's service history under detail: a totalCost string and a list of records, each
 * with ids, date, type, topic, content, cost, store and location. totalCost is its own field and
 * is not summed from the record costs here.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleBusinessHisListBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public String totalCost;
        public ArrayList<VehicleBusinessInfo> vehicleBusinessHisList;
    }

    public static class VehicleBusinessInfo {
        public String objId;
        public String handleDate;
        public String orderId;
        public String type;
        public String address;
        public String cost;
        public String topic;
        public String artificial;
        public String content;
        public String longitude;
        public String recId;
        public String latitude;
        public String storeId;
        public String storeName;
    }
}
