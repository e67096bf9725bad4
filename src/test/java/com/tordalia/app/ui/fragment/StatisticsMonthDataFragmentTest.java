/*
 * Robolectric tests for the month page of the car-data tab, reached through
 * StatisticsDayDataFragmentTest.page(2) and checked with that class's mileage and text helpers.
 * The month total is the sum of trips from the first of the month to today. The page also feeds a
 * chart WebView: it loads a local HTML asset and exposes the fragment itself as the JavaScript
 * interface named highcharts, whose getters return JSON arrays of daily mileage and day labels.
 * The month can be stepped with the arrows or picked, but never past the current one.
 */
package com.tordalia.app.ui.fragment;

import static com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest.mileage;
import static com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.oxygen.ResId;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(AppTestRunner.class)
public class StatisticsMonthDataFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsTheMonthAndDrawsItsDailyMileageThroughThePagesBridge() throws JSONException {
		StatisticsMonthDataFragment page = (StatisticsMonthDataFragment) StatisticsDayDataFragmentTest.page(2);
		Calendar today = Calendar.getInstance();
		int day = today.get(Calendar.DAY_OF_MONTH);
		assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(today.getTime()), text(page, R.id.statistics_day_text));
		// day - 1 days ago is the first of this month, so this sums the month so far; on the 14th
		// it is mileage(13, 0).
		Screens.await("the month's mileage", () -> mileage(day - 1, 0).equals(text(page, R.id.statistics_month_long_val)));
		// the rates are shares of the cars beaten
		assertTrue(text(page, R.id.tv_beat_sametypecars), text(page, R.id.tv_beat_sametypecars).matches("本月里程超过了(\\d\\d?|100)%的车主"));
		assertEquals("1", text(page, R.id.tv_day_brake));

		WebView chart = (WebView) page.getView().findViewById(R.id.statisticsWebview);
		// Waits until there is one value per day so far, because the array is filled only after
		// the data arrives.
		Screens.await("the daily-mileage chart", () -> !"[]".equals(page.getChartValue1()) && page.getChartValue1().split(",").length == day);
		assertEquals("file:///android_asset/html/dayDataChart.html", shadowOf(chart).getLastLoadedUrl());
		// The object registered as highcharts is the fragment itself, so its getters are what the
		// page's script reads.
		Object bridge = shadowOf(chart).getJavascriptInterface("highcharts");
		JSONArray miles = new JSONArray(((StatisticsMonthDataFragment) bridge).getChartValue1());
		JSONArray days = new JSONArray(page.getDateList());
		// Index day - 1 is today, and its value must equal today's trips rounded the way the
		// screens round them.
		assertEquals(mileage(0, 0), String.valueOf((float) miles.getDouble(day - 1)));
		// Day labels are the day of the month in two digits.
		assertEquals(String.format(Locale.US, "%02d", day), days.getString(day - 1));
		assertEquals((today.get(Calendar.MONTH) + 1) + "月", page.getMonth());
	}

	@Test
	public void stepsMonthByMonthUpToThisOne() {
		Fragment page = StatisticsDayDataFragmentTest.page(2);
		Calendar lastMonth = Calendar.getInstance();
		int day = lastMonth.get(Calendar.DAY_OF_MONTH);
		lastMonth.add(Calendar.MONTH, -1);
		int lastMonthDays = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		String month = text(page, R.id.statistics_day_text);

		page.getView().findViewById(R.id.btn_left).performClick();
		assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(lastMonth.getTime()), text(page, R.id.statistics_day_text));
		// Covers day - 1 + lastMonthDays days ago, the first of last month, through day days ago,
		// its last day; on the 14th after a 30-day month that is mileage(43, 14).
		Screens.await("last month's mileage", () -> mileage(day - 1 + lastMonthDays, day).equals(text(page, R.id.statistics_month_long_val)));

		page.getView().findViewById(R.id.btn_right).performClick();
		assertEquals(month, text(page, R.id.statistics_day_text));
		// A second right arrow would go past the current month, so it is refused and the label
		// keeps this month.
		page.getView().findViewById(R.id.btn_right).performClick();
		assertEquals(page.getString(R.string.lbl_date_choice_gt_current_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(month, text(page, R.id.statistics_day_text));
	}

	@Test
	public void refusesAPickedLaterMonth() {
		Fragment page = StatisticsDayDataFragmentTest.page(2);
		String month = text(page, R.id.statistics_day_text);
		page.getView().findViewById(R.id.statistics_day_text).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(ResId.year);
		// A year ahead is refused with the same toast the arrow gives.
		year.setCurrentItem(year.getCurrentItem() + 1);
		picker.getConfirmButton().performClick();
		assertEquals(page.getString(R.string.lbl_date_choice_gt_current_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(month, text(page, R.id.statistics_day_text));
	}
}
