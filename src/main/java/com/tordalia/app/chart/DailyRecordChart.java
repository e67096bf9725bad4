/*
 * Builds the chart View for one month's daily values as three XY series: every entry at its day of
 * the month, a one-point series at the highest value and another at the lowest. It fits the axes
 * to the data with a two-unit margin on the value axis, thins day labels above ten, and hands
 * dataset and renderer to ChartFactory.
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
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("SimpleDateFormat")
public class DailyRecordChart extends BaseChartBuilder {

	public View createView(Context context,List<ChartEntry> entryList,Date date) {
		// 月份
		String dateStr = new SimpleDateFormat("M").format(date);

		// 横坐标
		double[] xValues;
		// 纵坐标
		double[] yValues;
		// 数据条数
		int xValuesLength = entryList.size();
		context.getString(R.string.daily_mile);
    	xValues = new double[xValuesLength];
        yValues = new double[xValuesLength];
        
        // 最大值
        double[] maxX = new double[xValuesLength == 0 ? 0 : 1];
        double[] maxY = new double[xValuesLength == 0 ? 0 : 1];
        // 最小值
        double[] minX = new double[xValuesLength == 0 ? 0 : 1];
        double[] minY = new double[xValuesLength == 0 ? 0 : 1];
        double max = 10;
        
			int[] colors = new int[] { 0xFF4F7EB9, 0xFFFF6400, 0xFF4AA102 };
    	   
            PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE };
            XYMultipleSeriesRenderer renderer = createMarkedRenderer(colors, styles);
            renderer.f(3.0F);
            int length = renderer.c();
            
            
            for (int i = 0; i < length; i++) {
                XYSeriesRenderer r = (XYSeriesRenderer) renderer.a(i);
                r.b(true);
            }
            double xMax;
            double yMin;
            int labelLength;
            if (xValuesLength > 0) { 
                // The last entry's day sets the axis end, so entries are taken as date-ordered
                // within one month; strict comparisons keep the earliest of tied values.
                ChartEntry maxV = entryList.get(0);
                ChartEntry mixV = entryList.get(0);
                for (int i = 0; i < xValuesLength; i++) {
                    ChartEntry value = entryList.get(i);
                    xValues[i] = value.date.getDate();
                    yValues[i] = value.value;
                    if(value.value>maxV.value){
                        maxV = value;
                    }
                    if(value.value<mixV.value){
                        mixV = value;
                    }
                }
                // Example: days 3, 5 and 12 with values 20, 8 and 35 give xMax 12, yMin 6, max 37
                // and labelLength 14; a last day of 7 would keep xMax at 10.
                xMax = xValues[xValuesLength-1]>10?xValues[xValuesLength-1]:10;
                // A minimum of 2 or less gives a floor of 0 rather than a negative one.
                yMin = mixV.value>2?mixV.value-2:0;
                max = maxV.value+2;
                labelLength = (int) (xValues[xValuesLength-1] + 2);

                maxX[0] = maxV.date.getDate();
                maxY[0] = maxV.value;
                
                minX[0] = mixV.date.getDate();
                minY[0] = mixV.value;
            } else {
                // With no entries a single point (0, 0) is plotted on a fixed 10-by-10 frame.
                yMin = 0;
                max = 10;
                xValues = new double[1];
                yValues = new double[1];
                labelLength = 10;
                xMax = 10;
            }

            renderer.p(0);
            renderer.r(10);
            applyTheme(renderer, context);
            // The x range ends at 1 + xMax, one day past the last plotted day.
            configureAxes(renderer, dateStr
					+ context.getString(R.string.daily_mile_inchart),
					context.getString(R.string.day),
					context.getString(R.string.daily_mile_unit), 0,
					1+xMax, yMin, max, Color.DKGRAY, Color.DKGRAY);
            // xAsis label
            int step = 1;
            // With labelLength 30, step is 3 and only days 3, 6 and so on to 30 get text; 10 or
            // fewer label every day.
            if (labelLength > 10) {
                step = labelLength / 10;
            }

            String dayString = "";
            for (int i = 1; i < labelLength + 1; i++) {
                if (i <= 31) {
                    dayString = (i % step == 0) ? (i + "") : "";
                    renderer.a(i, dayString);
                }

            }

        
        // x.get(i) pairs with y.get(i) and the i-th time_china title, so this order keeps the
        // data, max and min series aligned.
        List<double[]> x = new ArrayList<double[]>();
        List<double[]> y = new ArrayList<double[]>();
        x.add(xValues);
        x.add(maxX);
        x.add(minX);
        y.add(yValues);
        y.add(maxY);
        y.add(minY);
		return ChartFactory.a(context,
				createDatasetWithRanges(
						context.getResources().getStringArray(
								R.array.time_china), x, y), renderer);
	}

}
