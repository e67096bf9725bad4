/*
 * Holds a track as an ordered list of points. Each point has a time string plus primitive
 * direction, coordinates, speed and status codes.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

/**
 * 轨迹路段数据对象
 * 
 */
public class SegTrackDataBean extends OFBaseBean {

    public Detail detail;
    public static class Detail {
        public ArrayList<PointList> pointList;
    }
    
    /**
     * Each element is one sampled point. Any primitive left unassigned reads as 0.
     */
    public static class PointList {
        public String time;
        public int direction;
        public double latitude;
        public double longitude;
        public int speed;
        public int serviceStatus;
        public int posMethod;
        public int onlineStatus;
    }

}
