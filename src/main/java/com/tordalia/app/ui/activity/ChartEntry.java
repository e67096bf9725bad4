/*
 * Mutable chart point: a date plus fuel, mile, fuelCost and value numbers.
 */
package com.tordalia.app.ui.activity;

import java.util.Date;

public class ChartEntry {
    public Date date;
    public double fuel;
    public double mile;
    public double fuelCost;
    public double value;
}
