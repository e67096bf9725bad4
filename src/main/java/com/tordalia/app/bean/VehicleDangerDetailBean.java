/*
 * Holds one incident report under detail: status as an int, coordinates as doubles, and times,
 * contacts, photo URLs and text as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleDangerDetailBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public int status;
        public String occurTime;
        public String lpno;
        public String address;
        public String photoUrls;
        public String mobilePhone;
        public String reportTime;
        public double latitude;
        public double longitude;
        /**
         * This is a text field inside Detail, separate from the outer bean's detail object.
         */
        public String detail;
        public String realName;
        public String insuranceId;
        public String dangerTime;

    }
}
