/*
 * Shows a one-month daily chart and a headline total for the StatisticsChartActivity hosting it.
 * Once the activity exists, the month and chart bean are read from it and drawChart turns each day
 * into a ChartEntry for DailyRecordChart. Any exception while building falls back to an empty
 * chart for the same month.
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
import com.tordalia.app.bean.StatisticsChartBean.StatisticsChart;
import com.tordalia.app.chart.DailyRecordChart;
import com.tordalia.app.ui.activity.ChartEntry;
import com.tordalia.app.ui.activity.StatisticsChartActivity;
import com.tordalia.app.ui.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AverageFuelChartFragment extends BaseFragment {

    private LinearLayout container;
    String month;
    View chartView;
    private ArrayList<ChartEntry> points;
    StatisticsChartBean chartBean;
    private TextView titleText;

    double totalFuel = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dailyrecord_containner, container, false);
        // The parameter named container shadows this field, hence the explicit this.
        this.container = (LinearLayout) view.findViewById(R.id.chart_container);
        titleText = (TextView) view.findViewById(R.id.daily_fule_gallons_text);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Drops a chart added by an earlier drawChart so running this again does not stack two
        // charts.
        if (container != null)
            container.removeView(chartView);
        StatisticsChartActivity act = (StatisticsChartActivity) getActivity();
        month = act.getQueryMonth();
        chartBean = act.getChartBean();
        drawChart();
    }

    public void drawChart() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            ArrayList<StatisticsChart> dayList = chartBean.detail.dayList;

            // Keeps one decimal place, e.g. 7.26 prints as 7.3 and 0 as 0.0.
            DecimalFormat df = new DecimalFormat("########0.0");
            points = new ArrayList<ChartEntry>();
            titleText.setText(R.string.statistics_mile_per_oilset);
            try {
                // A failing total only zeroes the headline; a failing day value below only zeroes
                // that point, without aborting the chart.
                totalFuel = chartBean.detail.getHKMFuel();
            } catch (Exception e) {
                totalFuel = 0;
            }
            for (StatisticsChart dailyBean : dayList) {
                ChartEntry e = new ChartEntry();
                // A day that does not parse as yyyy-MM-dd throws ParseException and sends
                // everything to the outer fallback.
                e.date = format.parse(dailyBean.day);
                try {
                    e.value = dailyBean.getHKMFuel();
                } catch (Exception ex) {
                    e.value = 0;
                }
                points.add(e);
            }
            // With days present the resource title is replaced by the total; with none it stays
            // and a toast is shown.
            if (dayList.size() > 0)
                titleText.setText(df.format(totalFuel) + " L/100KM");
            else
                Toast.makeText(getActivity(), getActivity().getString(R.string.common_no_date), Toast.LENGTH_SHORT).show();
            DailyRecordChart dailyRecordChart = new DailyRecordChart();
            // Appending -01 to month makes the first day of that month the chart's anchor date.
            chartView = dailyRecordChart.createView(getActivity(), points, format.parse(month + "-01"));
            this.container.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            // This pattern parses only the year and month and ignores the trailing -01; if even
            // that fails, date stays null and is still passed to createView.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            DailyRecordChart dailyRecordChart = new DailyRecordChart();
            // Entries gathered before the failure are discarded, so the fallback chart is always
            // empty.
            points = new ArrayList<ChartEntry>();
            Date date = null;
            try {
                date = format.parse(month + "-01");
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            chartView = dailyRecordChart.createView(getActivity(), points, date);
            this.container.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
