/*
 * Draws one month's daily fuel-cost chart and its total from the StatisticsChartBean and query
 * month held by the host StatisticsChartActivity. onActivityCreated reads both from the activity,
 * then refreshChart turns each day into a ChartEntry, shows the month total and adds a
 * TypedRecordChart view to chartContainer; if anything on that path throws, an empty chart for the
 * month is drawn instead.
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

public class FuelCostFragment extends BaseFragment {
	private LinearLayout chartContainer;
	View chartView;
	private ArrayList<ChartEntry> entries;
	double fuelCost = 0;
	private TextView costText;
	String yearMonth;
	StatisticsChartBean chartBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fuel_cost, container, false);
		chartContainer = (LinearLayout) view.findViewById(R.id.chart_container);
		costText = (TextView) view.findViewById(R.id.cost_text);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(chartContainer!=null){
			// Removes a chart left from an earlier pass so the container does not show two.
			chartContainer.removeView(chartView);
		}
		StatisticsChartActivity activity = (StatisticsChartActivity) getActivity();
		yearMonth = activity.getQueryMonth();
		chartBean = activity.getChartBean();
		refreshChart();
	}
	
	public void refreshChart() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
			ArrayList<StatisticsChartBean.StatisticsChart> charts = chartBean.detail.dayList;
	
			DecimalFormat df = new DecimalFormat("########0.0");
	
			entries = new ArrayList<ChartEntry>();
	
			// The placeholder stays only if the month has no day entries; a missing or unreadable
			// total becomes 0.
			costText.setText(R.string.no_data);
			try {
			    fuelCost = chartBean.detail.getFuelCost();
			} catch (Exception e2) {
				fuelCost = 0;
			}
			for (StatisticsChartBean.StatisticsChart chart : charts) {
				ChartEntry entry = new ChartEntry();
				// Days must be "yyyy-MM-dd"; one that fails to parse throws to the outer catch,
				// which discards all entries and draws an empty chart.
				entry.date = sdf.parse(chart.day);
				try {
					entry.fuelCost = chart.getFuelCost();
				} catch (Exception e) {
					entry.fuelCost = 0;
				}
	
				entries.add(entry);
			}
			if (charts.size() > 0) {
				// The total keeps one decimal, e.g. 12.345 gives "12.3" and 0 gives "0.0",
				// followed by a currency suffix.
				costText.setText(df.format(fuelCost) + " 元");
			} else {
				Toast.makeText(getActivity(),
						getActivity().getString(
								R.string.current_month_no_data),
						Toast.LENGTH_SHORT).show();
			}
			chartView = new TypedRecordChart().createView(
					getActivity(),
					entries,
					sdf.parse(yearMonth + "-01"),
					ChartType.fuelCost);
			chartContainer.addView(chartView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		} catch (Exception e12) {
			// no usable data: show an empty chart for the month
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			TypedRecordChart typedRecordChart = new TypedRecordChart();
			entries = new ArrayList<ChartEntry>();
			Date date = null;
			try {
				date = sdf.parse(yearMonth + "-01");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			chartView = typedRecordChart.createView(getActivity(),
					entries, date, ChartType.fuelCost);
			chartContainer.addView(chartView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}
}
