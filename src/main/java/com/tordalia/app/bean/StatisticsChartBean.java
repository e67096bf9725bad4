/*
 * Holds a vehicle's fuel and mileage totals under detail and one StatisticsChart per day in
 * dayList. Both levels keep numbers as strings, and their getters convert them with
 * Double.parseDouble on every call.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class StatisticsChartBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String fuel;
		public String pic;
		public String vehiclePlateNo;
		public String hKMFuel;
		public ArrayList<StatisticsChart> dayList;
		public String time;
		public String dayFuel;
		public String fuelCost;
		public String vehicleId;
		public String dayMile;
		public String mile;

		/**
		 * Each getter parses its field afresh: "7.35" gives 7.35, a null field throws
		 * NullPointerException, and non-numeric text throws NumberFormatException.
		 */
		public Double getDayFuel() {
			return Double.parseDouble(dayFuel);
		}

		public Double getDayMile() {
			return Double.parseDouble(dayMile);
		}

		public Double getFuel() {
			return Double.parseDouble(fuel);
		}

		public Double getFuelCost() {
			return Double.parseDouble(fuelCost);
		}

		public Double getHKMFuel() {
			return Double.parseDouble(hKMFuel);
		}

		public Double getMile() {
			return Double.parseDouble(mile);
		}
	}

	public static class StatisticsChart {
		public String day;
		public String hKMFuel;
		public String time;
		public String dayFuel;
		public String dayMile;
		public String fuelCost;

		/**
		 * Same parsing rules as the Detail getters. The day and time fields have no getter and
		 * stay strings.
		 */
		public Double getDayFuel() {
			return Double.parseDouble(dayFuel);
		}

		public Double getDayMile() {
			return Double.parseDouble(dayMile);
		}

		public Double getFuelCost() {
			return Double.parseDouble(fuelCost);
		}

		public Double getHKMFuel() {
			return Double.parseDouble(hKMFuel);
		}

	}
}
