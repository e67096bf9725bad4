/*
 * Holds per-day counts of four driving events for one vehicle: detail carries the vehicle id,
 * picture and plate number. Its dayList holds one FourEmerData per day, with the counts as
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class VehicleFourEmerSummaryChartBean extends OFBaseBean {

    public VehicleFourEmer detail;

    public class VehicleFourEmer {
        /**
         * dayList is taken as a raw List and stored as is, so its elements are not checked as
         * FourEmerData at compile time. As an inner class, VehicleFourEmer also needs an enclosing
         * bean instance.
         */
        public VehicleFourEmer(String vehicleId, String pic, String vehiclePlateNo, List dayList) {
            this.vehicleId = vehicleId;
            this.pic = pic;
            this.vehiclePlateNo = vehiclePlateNo;
            this.dayList = dayList;
        }

        public String vehicleId;
        public String pic;
        public String vehiclePlateNo;
        public List<FourEmerData> dayList;
    }

    public class FourEmerData {
        public String day;
        /**
         * 急加速
         */
        public String rapidAccNum;
        /**
         * 急转弯
         */
        public String turnNum;
        /**
         * 急减速
         */
        public String rapidDecNum;
        /**
         * 急刹车
         */
        public String brakeNum;
    }
}
