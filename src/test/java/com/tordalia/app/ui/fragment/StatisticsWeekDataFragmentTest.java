/*
 * Robolectric test for the week page of the car-data tab, using the day test's page, day and
 * mileage helpers to step one week back and forward and to refuse a week after the current one.
 * Expected ranges and totals come from how many days have passed since the locale's first day of
 * the week.
 */
package com.tordalia.app.ui.fragment;

import static com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest.day;
import static com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest.mileage;
import static com.tordalia.app.ui.fragment.StatisticsDayDataFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(AppTestRunner.class)
public class StatisticsWeekDataFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsThisWeekAndStepsWeekByWeekUpToThisOne() {
		Fragment page = StatisticsDayDataFragmentTest.page(1);
		Calendar today = Calendar.getInstance();
		// Days since the week's first day, kept in 0..6 by adding 7: with Monday first and today a
		// Sunday, (1 - 2 + 7) % 7 = 6.
		int sinceStart = (today.get(Calendar.DAY_OF_WEEK) - today.getFirstDayOfWeek() + 7) % 7;
		assertEquals(day(sinceStart) + "/" + day(0), text(page, R.id.fragment_web_statistics_dateRange));
		Screens.await("this week's mileage", () -> mileage(sinceStart, 0).equals(text(page, R.id.fragment_web_statistics_mileage)));
		// today's sharp brake
		Screens.await("this week's events", () -> "1".equals(text(page, R.id.fragment_web_statistics_brake)));

		page.getView().findViewById(R.id.fragment_web_statistics_pre).performClick();
		// Last week runs from sinceStart + 7 to sinceStart + 1 days ago.
		assertEquals(day(sinceStart + 7) + "/" + day(sinceStart + 1), text(page, R.id.fragment_web_statistics_dateRange));
		Screens.await("last week's mileage", () -> mileage(sinceStart + 7, sinceStart + 1).equals(text(page, R.id.fragment_web_statistics_mileage)));

		page.getView().findViewById(R.id.fragment_web_statistics_next).performClick();
		// Back on this week, the range ends on the week's last day, which can lie after today,
		// unlike the range first shown.
		assertEquals(day(sinceStart) + "/" + day(sinceStart - 6), text(page, R.id.fragment_web_statistics_dateRange));
		Screens.await("this week's mileage again", () -> mileage(sinceStart, 0).equals(text(page, R.id.fragment_web_statistics_mileage)));
		// A further step forward is refused and the range is kept.
		page.getView().findViewById(R.id.fragment_web_statistics_next).performClick();
		assertEquals(page.getString(R.string.lbl_date_choice_more_current_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(day(sinceStart) + "/" + day(sinceStart - 6), text(page, R.id.fragment_web_statistics_dateRange));
	}
}
