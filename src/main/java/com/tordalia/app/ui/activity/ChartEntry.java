package com.tordalia.app.ui.activity;

import java.util.Date;

/**
 * One chart sample: a date with four series values.
 */
public class ChartEntry {
    public Date date;
    public double value1;
    public double value2;
    public double value3;
    public double value4;
}
