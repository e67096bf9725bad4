/*
 * Draws the month's mileage chart from data the host StatisticsChartActivity already holds.
 * onActivityCreated reads the query month and chart bean from that activity and calls showChart.
 * showChart turns each day of the bean into a ChartEntry, fills the two mileage totals and adds a
 * TypedRecordChart view to chartContainer. Any exception along the way falls through to a fallback
 * that draws an empty chart for the month instead.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.StatisticsChartBean;
import com.tordalia.app.chart.ChartType;
import com.tordalia.app.chart.TypedRecordChart;
import com.tordalia.app.ui.activity.ChartEntry;
import com.tordalia.app.ui.activity.StatisticsChartActivity;
import com.tordalia.app.ui.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TotalDistanceFragment extends BaseFragment {

	LinearLayout chartContainer;
	View chartView;
	String yearMonth;
	StatisticsChartBean chartBean;

	private TextView totalMileView, dayMileView;

 	private ArrayList<ChartEntry> chartItems;

	/**
	 * Kept from the last showChart call; if a getter throws, its value is set to 0 rather than
	 * keeping the old one.
	 */
	double dayMile = 0, totalMile = 0;

 	/**
 	 * Both labels start as a hyphen and switch to one-decimal KM values only when dayList has
 	 * entries. With DecimalFormat "########0.0" and its default HALF_EVEN rounding, 1234.56 reads
 	 * "1234.6 KM" and 0 reads "0.0 KM".
 	 */
 	public void showChart() {
		 try
 		 {
			SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd");
 			DecimalFormat numberFormat = new DecimalFormat("########0.0");
 			ArrayList<StatisticsChartBean.StatisticsChart> yearData = chartBean.detail.dayList;
 			chartItems = new ArrayList<ChartEntry>();

 			totalMileView.setText(R.string.hyphen_chs);
 		    dayMileView.setText(R.string.hyphen_chs);
            try
            {
			    totalMile = chartBean.detail.getMile();
 		    } catch (Exception e)
 		    {
			    totalMile = 0;
 		    }
            try
            {
			    dayMile = chartBean.detail.getDayMile();
 		    } catch (Exception e)
 		    {
			    dayMile = 0;
 		    }
			for (StatisticsChartBean.StatisticsChart month : yearData) {
 				ChartEntry entry = new ChartEntry();
 				// A day string not in yyyy-MM-dd form throws ParseException, which abandons the
 				// loop and jumps to the empty-chart fallback below.
 				entry.date = fullDateFormat.parse(month.day);

             	try {
					entry.mile = month.getDayMile();
 				} catch (Exception e) {
					entry.mile = 0;
 				}
 				chartItems.add(entry);
 			}

 		    if(yearData.size() > 0)
            {
                totalMileView.setText(numberFormat.format(totalMile) + " KM");
 			    dayMileView.setText(numberFormat.format(dayMile) + " KM");
            } else
            {
				Toast.makeText(getActivity(), R.string.noStatisticsResult, Toast.LENGTH_SHORT).show();
            }

 		    TypedRecordChart typedRecordChart = new TypedRecordChart();
 			// The month start is built by appending "-01" to yearMonth, so yearMonth must be in
 			// yyyy-MM form.
 			chartView = typedRecordChart.createView(getActivity(), chartItems, fullDateFormat.parse(yearMonth +"-01"), ChartType.Mile);

 			// 把createView返回的view加入子view，并给定一个layoutParams
 			chartContainer.addView(chartView, new LinearLayout.LayoutParams(
 					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

 		} catch (Exception e) {

 			// The fallback uses an empty entry list and a yyyy-MM parser. DateFormat.parse(String)
 			// ignores the trailing "-01", so it still yields the first of the month. If even that
 			// parse fails, date stays null and is passed on as null.
 			SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM");
 			TypedRecordChart typedRecordChart = new TypedRecordChart();
 			chartItems = new ArrayList<ChartEntry>();

 			Date date = null;
 			try {
				date = fullDateFormat.parse(yearMonth +"-01");
 			} catch (ParseException e2) {
				e2.printStackTrace();
 			}
 			chartView = typedRecordChart.createView(getActivity(), chartItems, date, ChartType.Mile);

 			// 把createView返回的view加入子view，并给定一个layoutParams
 			chartContainer.addView(chartView, new LinearLayout.LayoutParams(
 					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
 		 }
 	}
 	@Override
 	public void onActivityCreated(Bundle savedInstanceState) {
 		super.onActivityCreated(savedInstanceState);
 		// Removes a chart added by an earlier pass so that showChart does not stack a second one;
 		// on the first run chartView is still null.
 		if (chartContainer != null) {
 			chartContainer.removeView(chartView);
 		}

 		// The cast requires the host activity to be a StatisticsChartActivity.
 		StatisticsChartActivity parentActivity = (StatisticsChartActivity) getActivity();
 		this.yearMonth = parentActivity.getQueryMonth();
 		this.chartBean = parentActivity.getChartBean();

 		showChart();
 	}

 	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container,
 			Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_statistics_total_distance, container, false);
 		 chartContainer = (LinearLayout) view
					.findViewById(R.id.fragment_statistics_chartContainer);

 		 totalMileView = (TextView)view.findViewById(R.id.fragment_statistics_totalMile_TextView);
 		 dayMileView = (TextView)view.findViewById(R.id.fragment_statistics_dayMile_TextView);
 	     dayMileView = (TextView)view.findViewById(R.id.fragment_statistics_dayMile_TextView);

		 return view;
 	}
}
