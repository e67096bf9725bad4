/*
 * One track segment with start and end time, coordinates and location, plus mileage. Unlike the
 * other beans, it has no base class.
 */
package com.tordalia.app.bean;

/**
 * 轨迹路段对象
 * 
 */
public class RoadSegItem {
    public String recUid;
    public String startTime;
    public String startLng;
    public String startLat;
    public String startLocation;
    public String endTime;
    public String endLng;
    public String endLat;
    public String endLocation;
    public String mileAge;
}
