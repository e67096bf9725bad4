/*
 * Checks the monthly statistics charts, opened from the month page of the car-data tab. Once the
 * month's chart data and summary have loaded, each pager page is turned to and its chart compared
 * with the loaded data. The pages cover fuel per 100 km, mileage, fuel amount, cost, and the four
 * sharp-driving events shown in a WebView through a JavaScript bridge. Other tests cover sharing
 * the summary and month navigation. The month can step back, but it can never move past the
 * current month.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest;
import com.tordalia.oxygen.ResId;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;
import com.tordalia.app.ui.fragment.TotalFourAcuteFragment;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(AppTestRunner.class)
public class StatisticsChartActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Opens the charts from the car-data tab's month page, as its chart title does, with this month's data. */
	private static StatisticsChartActivity open() {
		Fragment month = StatisticsDayDataFragmentTest.page(2);
		month.getView().findViewById(R.id.statistics_month_chart_title).performClick();
		StatisticsChartActivity charts = Screens.open(Screens.awaitStarted(month.getActivity()));
		// All three conditions must hold, because the chart data, the summary and the month
		// mileage text arrive separately. The mileage text is empty until it has been filled in.
		Screens.await("the month's charts", () -> charts.getChartBean() != null && charts.getEmerSummaryBean() != null
				&& !"".equals(text(charts, R.id.monthMileText)));
		return charts;
	}

	private static String text(StatisticsChartActivity charts, int id) {
		return ((TextView) charts.findViewById(id)).getText().toString();
	}

	/** Turns the pager to a chart page. */
	private static Fragment page(StatisticsChartActivity charts, int page) {
		// A page's fragment only has a view once the pager has created it, so this waits for that
		// view before returning the fragment.
		charts.viewPager.setCurrentItem(page);
		Screens.await("chart page " + page, () -> charts.fragments.get(page).getView() != null);
		return charts.fragments.get(page);
	}

	/** The chart stand-in's view on a chart page: the bars or points of its first series. */
	private static GraphicalView chart(Fragment page, int container) {
		// The chart view is the container's first child. Its dataset.series points are pairs whose
		// index 1 is the y value.
		return (GraphicalView) ((ViewGroup) page.getView().findViewById(container)).getChildAt(0);
	}

	@Test
	public void drawsTheMonthsChartsFromItsData() {
		StatisticsChartActivity charts = open();
		// The month's data runs from day 1 to today. On the 15th, for example, there are 15 points
		// and today's is at index 14.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String monthMile = text(charts, R.id.monthMileText);
		// average fuel: a point a day, today's at its day
		GraphicalView average = chart(page(charts, 0), R.id.chart_container);
		assertEquals(day, average.dataset.series.get(0).points.size());
		assertEquals(Double.parseDouble(charts.getChartBean().detail.dayList.get(day - 1).hKMFuel),
				average.dataset.series.get(0).points.get(day - 1)[1], 0.001);
		// mileage: a bar a day, today's at its day
		Fragment mileage = page(charts, 1);
		assertEquals(monthMile + " KM", ((TextView) mileage.getView().findViewById(R.id.fragment_statistics_totalMile_TextView)).getText().toString());
		double[] todays = chart(mileage, R.id.fragment_statistics_chartContainer).dataset.series.get(0).points.get(day - 1);
		assertEquals(Double.parseDouble(charts.getChartBean().detail.dayList.get(day - 1).dayMile), todays[1], 0.001);
		// The summary shows the fuel amount ending in " 升", while the fuel page shows the same
		// number followed by " L".
		assertEquals(text(charts, R.id.monthFuelAmountText).replace(" 升", "") + " L",
				((TextView) page(charts, 2).getView().findViewById(R.id.fragment_statistics_totalFuel_TextView)).getText().toString());
		assertEquals(text(charts, R.id.monthFuelCostText), ((TextView) page(charts, 3).getView().findViewById(R.id.cost_text)).getText().toString());
		// the four sharp-driving events through the page's bridge: today's sharp acceleration and brake
		WebView events = (WebView) page(charts, 4).getView().findViewById(R.id.webview);
		assertEquals("file:///android_asset/html/fourHurryDataChart.html", shadowOf(events).getLastLoadedUrl());
		// The fragment registers itself with the WebView under the name "highcharts". Its
		// getChartValue methods return JSON array strings, one per event type.
		TotalFourAcuteFragment bridge = (TotalFourAcuteFragment) shadowOf(events).getJavascriptInterface("highcharts");
		assertEquals("1", last(bridge.getChartValue1()));
		assertEquals("1", last(bridge.getChartValue3()));
		assertEquals("0", last(bridge.getChartValue4()));
	}

	/**
	 * Returns the text between the last comma and the closing bracket. For "[0,2,1]" that is "1".
	 */
	private static String last(String jsonArray) {
		return jsonArray.substring(jsonArray.lastIndexOf(',') + 1, jsonArray.length() - 1);
	}

	@Test
	public void sharesTheMonthsFuelSummary() {
		StatisticsChartActivity charts = open();
		charts.findViewById(R.id.actionbar_btn_bottom).performClick();
		// The share button starts a chooser, and the actual send intent is carried in the
		// chooser's EXTRA_INTENT.
		Intent send = Screens.awaitStarted(charts).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(charts.getString(R.string.fuel_summary, text(charts, R.id.monthFuelConsumptionText), text(charts, R.id.monthFuelCostText)),
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/png", send.getType());
	}

	@Test
	public void stepsBackAMonthButNotPastThisOne() {
		StatisticsChartActivity charts = open();
		String month = text(charts, R.id.monthText);
		// Moving from the current month would go past it, so the tip toast is shown and the month
		// label stays as it was.
		charts.findViewById(R.id.monthLayout).performClick();
		assertEquals(charts.getString(R.string.two_week_out_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(month, text(charts, R.id.monthText));

		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		charts.findViewById(R.id.dateLayout).performClick();
		// yyyy-MM in Locale.US matches the month label and the day strings. In March the expected
		// label is February of the same year.
		String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(last.getTime());
		assertEquals(lastMonth, text(charts, R.id.monthText));
		// Last month's data holds one entry per day of that month, 28 to 31 of them, and its first
		// day's string starts with that month.
		Screens.await("last month's days", () -> charts.getChartBean() != null
				&& charts.getChartBean().detail.dayList.size() == last.getActualMaximum(Calendar.DAY_OF_MONTH)
				&& charts.getChartBean().detail.dayList.get(0).day.startsWith(lastMonth));
	}

	@Test
	public void refusesAPickedLaterMonth() {
		StatisticsChartActivity charts = open();
		String month = text(charts, R.id.monthText);
		charts.findViewById(R.id.monthText).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(ResId.year);
		// One year later than the current selection is always a future month, so the pick is
		// refused.
		year.setCurrentItem(year.getCurrentItem() + 1);
		picker.getConfirmButton().performClick();
		assertEquals(charts.getString(R.string.two_week_out_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(month, text(charts, R.id.monthText));
	}
}
