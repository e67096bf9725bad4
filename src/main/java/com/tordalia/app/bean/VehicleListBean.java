/*
 * Holds vehicles for location sharing under detail.vehicleList, next to an int onePageNum.
 * Position, distance, direction and state values here are numeric (double or int), while names,
 * phones and the plate stay strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

/**
 * 共享位置 车辆列表返回类型
 */
public class VehicleListBean extends OFBaseBean {
    public Detail detail;
    public static class Detail {
        public int   onePageNum;
        public ArrayList<Vehicle> vehicleList;
    }

    public static class Vehicle{
        public String vehiclePhone;
        public String userId;
        public String idName;
        public String vehicleId;
        public String userName;
        public double latitude;
        public int    onlineStatus;
        /**
         * serviceState, serviceType and shareState are ints here, whereas VehicleBean keeps
         * serviceType as a string.
         */
        public int    serviceState;//授权状态
        public String ownerName;


        public String serviceTypeDesc;
        public int serviceType;
        public int shareState;
        public String mobilePhone;
        public double longitude;
        public int direction;
        public String licensePlateNo;
        public double distance;
        public String logoPath; //头像地址

    }
}
