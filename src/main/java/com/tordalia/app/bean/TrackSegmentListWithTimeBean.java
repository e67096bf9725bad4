/*
 * Holds trip segments as RoadSegItem entries under detail.segList. Beside them are string totals
 * for fuel, mileage and cost, plus average fuel.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class TrackSegmentListWithTimeBean extends OFBaseBean {
	public Detail detail;
	public static class Detail {
		public ArrayList<RoadSegItem> segList;
		public String averageFuel;
		public String totalFuelAge;
		public String fuelCost;
		public String totalMileAge;
	}
}
