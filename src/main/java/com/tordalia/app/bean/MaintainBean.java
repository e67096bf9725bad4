/*
 * Holds maintenance data for a list of vehicles. Each entry names a vendor, gives the days and
 * miles left until the next service, and lists the package details of the next and the last
 * service.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class MaintainBean extends OFBaseBean {

    /**
     * Has the same fields as MaintainItem but is a separate type.
     */
    public static class LastMaintainItem {
        public ArrayList<String> packageDetail;
        public String note;
    }

    public static class MaintainItem {
        public ArrayList<String> packageDetail;
        public String note;
    }

    public static class Maintain {
        public String vendorName;
        public String maintainDaysLeft;
        public String maintainMilesLeft;
        public MaintainItem maintainItem;
        public LastMaintainItem lastMaintainItem;
    }

    public static class Detail {
        public String currentMiles;
        public String lpno;
        public ArrayList<Maintain> vehicleList;

    }

    public Detail detail;

}
