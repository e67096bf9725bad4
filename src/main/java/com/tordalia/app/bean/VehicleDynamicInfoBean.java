/*
 * Holds one vehicle's live readings under detail: speed as an int, and battery voltage, distance,
 * coolant temperature, fuel figures and rotate speed as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleDynamicInfoBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public String storageBatteryVoltage;
        public String distanceTotal;
        public String coolLiquidTemp;
        public String totalFuelConsumption;
        public String instantFuelConsumption;
        public String objId;
        public String rotateSpeed;
        public int speed;
    }
}
