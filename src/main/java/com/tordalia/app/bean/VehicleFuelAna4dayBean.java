/*
 * Holds one day's fuel analysis under detail: average speed and fuel, fuel and mileage totals,
 * cost and duration, all as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehicleFuelAna4dayBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public String averageSpeed;
        public String averageFuel;
        public String totalFuelAge;
        public String fuelCost;
        public String totalMileAge;
        public String duration;

    }
}
