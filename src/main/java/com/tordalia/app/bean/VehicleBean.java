/*
 * Holds the user's vehicles under detail.vehicleList. Each Vehicle is Serializable on its own,
 * unlike the outer bean, and getLpnoName picks the label to show.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public ArrayList<Vehicle> vehicleList;
    }

    public static class Vehicle implements Serializable {
        /**
         * Returns idName unless TextUtils finds it null or empty, and otherwise falls back to
         * lpno: idName "" with lpno "A123" gives "A123".
         */
        public String getLpnoName(){
            return TextUtils.isEmpty(idName)==true?lpno:idName;
        }
        public String canCarpool;
        public String idName;
        public String serviceTypeDesc;
        public String lpno;
        public ArrayList<String> grantedTo;
        public String serviceType;
        public String serviceContractEndDate;
        public String ispublic;
        public String invisibleStatus;
        public String isbind;
        public String objId;
        public String vehiclePhone;

    }
}
