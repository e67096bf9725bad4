/*
 * Holds four event counters as strings under detail (hDecelerateTimes, hBrakeTimes,
 * hAccelerateTimes, hSwerveTimes). Beside them is a list of events, each with a type string, start
 * time and double coordinates.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class VehicleBehaviorDetailBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public String hDecelerateTimes;
        public String hBrakeTimes;
        public String hAccelerateTimes;
        public String hSwerveTimes;
        public ArrayList<VehicleBehaviorDetail> dataList;
    }

    public static class VehicleBehaviorDetail {
        public double startLatitude;
        public double startLongitude;
        public String behaviorType;
        public String startTime;
    }
}
