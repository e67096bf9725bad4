/*
 * Builds a bar-type chart View with one value per day of a month, taking fuel, mileage or fuel
 * cost from each entry according to chartType. Entries go into an array indexed by day of month
 * minus one, so days without an entry plot as 0, and the largest value sets the top of the value
 * axis. Series name, titles and units follow chartType; the renderer gets one color, the shared
 * theme and day labels thinned above ten days.
 */
package com.tordalia.app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.ui.activity.ChartEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

@SuppressLint("SimpleDateFormat")
public class TypedRecordChart extends BaseChartBuilder {

    public View createView(Context context, List<ChartEntry> entryList, Date date, ChartType chartType) {
        // 月份
        String dateStr = new SimpleDateFormat("M").format(date);

        // 纵坐标
        double[] yValues;
        List<double[]> x = new ArrayList<double[]>();
        // 横坐标长度
        int xValuesLength = 0;
        // Defaults to the fuel label, so a null chartType still gets a series name.
        String series = context.getString(R.string.fuel_consumed);

        if (chartType == ChartType.Fuel) {
            series = context.getString(R.string.fuel_consumed);
        } else if (chartType == ChartType.Mile) {
            series = context.getString(R.string.mileage);
        } else if (chartType == ChartType.fuelCost) {
            series = context.getString(R.string.fuel_cost);
        }
        double max = 10;
        // An empty list gives ten zero bars and keeps max at 10.
        if (entryList.size() <= 0) {
            xValuesLength = 10;
            yValues = new double[xValuesLength];
        } else {
            // Entries must be date-ordered within one month: the last entry's day plus one sets
            // the length, and an earlier entry on a later day would index past it. Example: a last
            // entry on day 15 gives length 16, days 1 to 15 fill indexes 0 to 14 and index 15
            // stays 0.
            xValuesLength = entryList.get(entryList.size() - 1).date.getDate() + 1;

            if (chartType == ChartType.Fuel) {
                // max starts at the first entry and ends as the largest value written; two entries
                // on the same day overwrite one slot, but both still count toward max.
                max = entryList.get(0).fuel;
                double min = entryList.get(0).fuel;
                yValues = new double[xValuesLength];
                for (int i = 0; i < entryList.size(); i++) {
                    yValues[entryList.get(i).date.getDate() - 1] = entryList.get(i).fuel;
                    if (max <= yValues[entryList.get(i).date.getDate() - 1]) {
                        max = yValues[entryList.get(i).date.getDate() - 1];
                    }
                    if (min >= yValues[entryList.get(i).date.getDate() - 1]) {
                        min = yValues[entryList.get(i).date.getDate() - 1];
                    }
                }

            } else if (chartType == ChartType.Mile) {
                max = entryList.get(0).mile;
                double min = entryList.get(0).mile;
                yValues = new double[xValuesLength];
                for (int i = 0; i < entryList.size(); i++) {
                    yValues[entryList.get(i).date.getDate() - 1] = entryList.get(i).mile;
                    if (max <= yValues[entryList.get(i).date.getDate() - 1]) {
                        max = yValues[entryList.get(i).date.getDate() - 1];
                    }
                    if (min >= yValues[entryList.get(i).date.getDate() - 1]) {
                        min = yValues[entryList.get(i).date.getDate() - 1];
                    }
                }
            } else if (chartType == ChartType.fuelCost) {
                max = entryList.get(0).fuelCost;
                double min = entryList.get(0).fuelCost;
                yValues = new double[xValuesLength];
                for (int i = 0; i < entryList.size(); i++) {
                    yValues[entryList.get(i).date.getDate() - 1] = entryList.get(i).fuelCost;
                    if (max <= yValues[entryList.get(i).date.getDate() - 1]) {
                        max = yValues[entryList.get(i).date.getDate() - 1];
                    }
                    if (min >= yValues[entryList.get(i).date.getDate() - 1]) {
                        min = yValues[entryList.get(i).date.getDate() - 1];
                    }
                }
            } else {
                // Reached only for a null chartType, since ChartType has exactly three constants;
                // it falls back to ten zero bars.
                xValuesLength = 10;
                max = 10;
                yValues = new double[xValuesLength];
            }
        }
        // x holds one array, matching the single title passed to createDataset below.
        x.add(yValues);
        int[] colors = new int[] { 0xFF4F7EB9 };
        String topPartT = "";
        String bottomPartT = "";
        String yasisT = "";
        XYMultipleSeriesRenderer renderer = createBaseRenderer(colors);

        // A null chartType leaves the chart and axis titles empty.
        if (chartType == ChartType.Fuel) {
            topPartT = dateStr + context.getString(R.string.fuel_consumed_inchart);
            bottomPartT = context.getString(R.string.day);
            yasisT = context.getString(R.string.oilmass_unit);
        } else if (chartType == ChartType.Mile) {
            topPartT = dateStr + context.getString(R.string.mileage_inchart);
            bottomPartT = context.getString(R.string.day);
            yasisT = context.getString(R.string.mileage_unit);
        } else if (chartType == ChartType.fuelCost) {
            topPartT = dateStr + context.getString(R.string.fuel_cost_inchart);
            bottomPartT = context.getString(R.string.day);
            yasisT = context.getString(R.string.rmb);
        }
        renderer.p(0);
        renderer.r(10);
        applyTheme(renderer, context);
        // The x range ends half a slot past the array length and the y range tops out 2 above max,
        // e.g. length 16 and max 8 give 0 to 16.5 and 0 to 10.
        configureAxes(renderer, topPartT, bottomPartT, yasisT, 0, xValuesLength + 0.5, 0, 2 + max, Color.GRAY,
                Color.DKGRAY);
        renderer.e(0.4); // set bar spacing
        // xAsis label
        int step = 1;
        // Example: 32 slots give step 3, so only 3, 6 and so on to 30 are labelled; 10 or fewer
        // slots label every day.
        if (xValuesLength > 10) {
            step = xValuesLength / 10;
        }

        String dayString = "";
        for (int i = 1; i < xValuesLength + 1; i++) {
            // i can reach 32 when the last entry is on day 31, so days past 31 are skipped.
            if (i <= 31) {
                dayString = (i % step == 0) ? (i + "") : "";
                renderer.a(i, dayString);
            }

        }
        // 各系列不显示数值
        int length = renderer.c();
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer r = (SimpleSeriesRenderer) renderer.a(i);
            r.a(false);// 不显示数值
        }
        // The single series is titled with the chartType label chosen above.
        return ChartFactory.a(context, createDataset(new String[] { series }, x), renderer,
                BarChart.Type.DEFAULT);
    }

}
