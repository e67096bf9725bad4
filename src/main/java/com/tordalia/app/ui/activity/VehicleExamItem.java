/*
 * Holds one row of the exam screen: a label, a type key, and count and total numbers, along with
 * the activity that owns the row.
 */
package com.tordalia.app.ui.activity;

public class VehicleExamItem {

    final VehicleExamEventActivity activity;
    
    public String label;
    /**
     * When the row is tapped, the click listener compares this value with "power", "chassis",
     * "body", "genericNetwork" and "other".
     */
    public String type;
    public int count;
    public int total;

    
    public VehicleExamItem(VehicleExamEventActivity activity, String label, String type, int count, int total) {
        this.activity = activity;
        this.label = label;
        this.type = type;
        this.count = count;
        this.total = total;
    }
}
