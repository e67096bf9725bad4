/*
 * Holds volume strings, each wrapped in an Info object, under detail.vehicleDisplacement.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleDisplacementListBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public ArrayList<Info> vehicleDisplacement;
    }
    public static class Info{
        public String volume;
    }
}
