/*
 * Holds a list of tracked objects, each with current and last-known position, speed, direction and
 * status values. The types are mixed, so the current direction arrives as a string and
 * getposDirection turns it into an int.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class ServiceObjsRealTrackBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public ArrayList<Track> objList;
    }

    public static class Track {
        /** 最后位置纬度 */
        public double lastLatitude;
        public String posSpeed;
        public String posTime;
        public int lastPosDirection;

        public double latitude;
        public int ispublic;
        public int invisibleStatus;
        
        public String posDirection;
        public double longitude;
        public int onlineStatus;
        public String lastPosTime;
        /** 最后位置经度 */
        public double lastLongitude;
        
        public int lastPosSpeed;

        /**
         * Returns posDirection as an int, or 0 when it is null or not a whole number after
         * printing the stack trace: "90" gives 90, "12.5" gives 0.
         */
        public int getposDirection(){
            int i = 0;
            try {
                i = Integer.parseInt(posDirection);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return i;
        }
    }
}
