/*
 * Draws the month's fuel chart from data the host StatisticsChartActivity already holds.
 * onActivityCreated takes the query month and chart bean from that activity and calls showChart.
 * showChart builds one ChartEntry per day, fills the total and daily fuel labels and adds a
 * TypedRecordChart view of type Fuel to chartContainer. If anything throws, a fallback adds an
 * empty chart for the month instead.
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

public class TotalOilConsumptionFragment extends BaseFragment {

	LinearLayout chartContainer;
	View chartView;
	String yearMonth;
	StatisticsChartBean chartBean;
	
	private TextView totalFuelView, dayFuelView;

 	private ArrayList<ChartEntry> chartItems;
 	
	/**
	 * Kept from the last showChart call; each value is reset to 0 whenever the bean's getter
	 * throws.
	 */
	double totalFuel = 0, dayFuel = 0;
 	/**
 	 * Both labels show a hyphen first and switch to one-decimal litre values only when dayList is
 	 * non-empty; for example, 12.34 becomes "12.3 L". A null bean or dayList throws inside the try
 	 * block and leads to the empty-chart fallback.
 	 */
 	private void showChart()
     {
 		 try
 		 {

            SimpleDateFormat fullDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			DecimalFormat numberFormat = new DecimalFormat("########0.0");
 			ArrayList<StatisticsChartBean.StatisticsChart> yearData = chartBean.detail.dayList;
 			chartItems = new ArrayList<ChartEntry>();
 			
 			totalFuelView.setText(R.string.hyphen_chs);
			dayFuelView.setText(R.string.hyphen_chs);
            try
 		    {
			    totalFuel = chartBean.detail.getFuel();
             } catch (Exception e)
             {
			    totalFuel = 0;
 		    }
            try
            {
			    dayFuel = chartBean.detail.getDayFuel();
 		    } catch (Exception e)
 		    {
			    dayFuel = 0;
 		    }
			for (StatisticsChartBean.StatisticsChart month : yearData) {
 				ChartEntry entry = new ChartEntry();
 				// A day string not in yyyy-MM-dd form throws ParseException, which abandons the
 				// loop and jumps to the fallback below.
 				entry.date = fullDateFormat.parse(month.day);

             	try {
					entry.fuel = month.getDayFuel();
 				} catch (Exception e) {
					entry.fuel = 0;
 				}
 				chartItems.add(entry);
 			}

 		    if(yearData.size() > 0)
             {
                totalFuelView.setText(numberFormat.format(totalFuel) + " L");
 			    dayFuelView.setText(numberFormat.format(dayFuel) + " L");
 		    } else
            {
				Toast.makeText(getActivity(), R.string.noStatisticsResult, Toast.LENGTH_SHORT).show();
            }

 		    TypedRecordChart typedRecordChart = new TypedRecordChart();
 			// The month start is yearMonth with "-01" appended, so yearMonth must be in yyyy-MM
 			// form.
 			chartView = typedRecordChart.createView(getActivity(), chartItems, fullDateFormat.parse(yearMonth +"-01"), ChartType.Fuel);

 			// 把createView返回的view加入子view，并给定一个layoutParams
 			chartContainer.addView(chartView, new LinearLayout.LayoutParams(
 					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

 		} catch (Exception e) {

 			// The fallback parses with yyyy-MM, and DateFormat.parse(String) ignores the trailing
 			// "-01", so the date is still the first of the month. If that parse fails, a null date
 			// is passed to createView.
 			SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM");
 			TypedRecordChart typedRecordChart = new TypedRecordChart();
 			chartItems = new ArrayList<ChartEntry>();

 			Date date = null;
 			try {
				date = fullDateFormat.parse(yearMonth +"-01");
 			} catch (ParseException e2) {
				e2.printStackTrace();
 			}
 			chartView = typedRecordChart.createView(getActivity(), chartItems, date, ChartType.Fuel);

 			// 把createView返回的view加入子view，并给定一个layoutParams
 			chartContainer.addView(chartView, new LinearLayout.LayoutParams(
 					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
 		 }
 	}
 	@Override
 	public void onActivityCreated(Bundle savedInstanceState) {
 		super.onActivityCreated(savedInstanceState);
 		// Removes a chart left from an earlier pass so that showChart does not add a second one
 		// beside it.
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
 		View view = inflater.inflate(R.layout.fragment_statistics_total_oil_consumption, container, false);
 		
 		chartContainer =(LinearLayout)view.findViewById(R.id.fragment_statistics_chartContainer);
 		
 		totalFuelView =(TextView)view.findViewById(R.id.fragment_statistics_totalFuel_TextView);
 		dayFuelView =(TextView)view.findViewById(R.id.fragment_statistics_dayfuel_TextView);
 		
 		return view;
 	}
}
