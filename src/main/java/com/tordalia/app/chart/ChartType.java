/*
 * Names the three quantities TypedRecordChart can plot per day: fuel, mileage and fuel cost.
 */
package com.tordalia.app.chart;

public enum ChartType {
	Fuel(), 
	Mile(),
	fuelCost();
}
