/*
 * Robolectric tests for the day page of the car-data tab, plus helpers that the week and month
 * page tests import. page signs in, turns the main pager to the car-data tab and then its inner
 * pager to the wanted page, waiting for each adapter and view along the way. Expected figures are
 * computed from the backend store rather than fixed: mileage sums the first car's trips whose
 * start falls in a range of days and formats the sum as the screens do, and day formats a date
 * counted from today. The tests move between days with the arrow buttons or the date picker, check
 * the figures for the day shown and check the toasts that refuse dates after today.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.oxygen.ResId;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(AppTestRunner.class)
public class StatisticsDayDataFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Signs in and turns the main screen to the car-data tab and its page (0 day, 1 week, 2 month). */
	public static Fragment page(int position) {
		MainTabActivity main = Screens.home("13800000001", "123456");
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		// The inner pager exists only once the tab's fragment has built its view, so its presence
		// and adapter are awaited before paging.
		Screens.await("the car-data pager", () -> main.findViewById(R.id.car_data_pager) != null
				&& ((ViewPager) main.findViewById(R.id.car_data_pager)).getAdapter() != null);
		((ViewPager) main.findViewById(R.id.car_data_pager)).setCurrentItem(position);
		// Uses the same FragmentPagerAdapter tag scheme as the main pager, with the inner page's
		// position at the end.
		String tag = "android:switcher:" + R.id.car_data_pager + ":" + position;
		// The fragment can be added before its view is created, so both are required.
		Screens.await("page " + position, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	/** The mileage of the first user's first car from the start of the day some days ago to the end of another, as the screens show it. */
	static String mileage(int fromDaysAgo, int toDaysAgo) {
		// from is local midnight fromDaysAgo days back; to adds fromDaysAgo - toDaysAgo + 1 days
		// and is exclusive. For example, mileage(7, 1) runs from midnight seven days ago to
		// today's midnight, covering days 7 through 1 ago, and mileage(0, 0) covers today.
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DAY_OF_MONTH, -fromDaysAgo);
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.DAY_OF_MONTH, fromDaysAgo - toDaysAgo + 1);
		float sum = 0;
		// Trips belong to the first car in the signed-in user's record, and each trip's start is
		// compared as epoch milliseconds against the range.
		JsonObject car = StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject();
		for (JsonElement trip : car.getAsJsonArray("trips")) {
			long start = trip.getAsJsonObject().get("start").getAsLong();
			if (start >= from.getTimeInMillis() && start < to.getTimeInMillis()) {
				sum += trip.getAsJsonObject().get("mileage").getAsFloat();
			}
		}
		// Rounds to one decimal with a dot whatever the default locale, then reparses so the text
		// takes Float's form: a sum of 12.34 gives 12.3, 12 gives 12.0, and no trips give 0.0.
		return String.valueOf(Float.parseFloat(String.format(Locale.US, "%.1f", sum)));
	}

	static String day(int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// A negative daysAgo gives a date after today; the week test relies on this.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
	}

	@Test
	public void showsTodayAndStepsDayByDay() {
		Fragment page = page(0);
		assertEquals(day(0), text(page, R.id.statistics_day_text));
		// The date label is set at once, but the figures load asynchronously and are awaited.
		Screens.await("today's mileage", () -> mileage(0, 0).equals(text(page, R.id.statistics_day_mileage_value)));
		// today's trip: a sharp acceleration and a sharp brake
		Screens.await("today's events", () -> "1".equals(text(page, R.id.tv_day_brake)));
		// Once the brake count has shown, the other counts from the same response are asserted
		// directly.
		assertEquals("1", text(page, R.id.tv_day_rapidAcc));
		assertEquals("0", text(page, R.id.tv_day_rapidDec));

		// The left arrow steps one day back; the label changes immediately while the new figures
		// are awaited.
		page.getView().findViewById(R.id.btn_left).performClick();
		assertEquals(day(1), text(page, R.id.statistics_day_text));
		Screens.await("yesterday's mileage", () -> mileage(1, 1).equals(text(page, R.id.statistics_day_mileage_value)));
		Screens.await("yesterday's events", () -> "1".equals(text(page, R.id.tv_day_rapidDec)));
		assertEquals("0", text(page, R.id.tv_day_brake));

		page.getView().findViewById(R.id.btn_right).performClick();
		assertEquals(day(0), text(page, R.id.statistics_day_text));
		Screens.await("today's mileage again", () -> mileage(0, 0).equals(text(page, R.id.statistics_day_mileage_value)));
	}

	@Test
	public void refusesTheDayAfterTodayAndAPickedDayOfALaterMonth() {
		Fragment page = page(0);
		// From today the right arrow is refused with a toast, and the date stays on today.
		page.getView().findViewById(R.id.btn_right).performClick();
		assertEquals(page.getString(R.string.not_forecast), ShadowToast.getTextOfLatestToast());
		assertEquals(day(0), text(page, R.id.statistics_day_text));

		page.getView().findViewById(R.id.statistics_day_text).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView month = (WheelView) picker.findViewById(ResId.month);
		// Moves the month wheel one past its current month, wrapping December to January and then
		// adding a year, so the pick always lands in a later month.
		month.setCurrentItem(month.getCurrentItem() + 1 > 11 ? 0 : month.getCurrentItem() + 1);
		if (month.getCurrentItem() == 0) {
			WheelView year = (WheelView) picker.findViewById(ResId.year);
			year.setCurrentItem(year.getCurrentItem() + 1);
		}
		picker.getConfirmButton().performClick();
		assertEquals(page.getString(R.string.not_forecast2), ShadowToast.getTextOfLatestToast());
		assertEquals(day(0), text(page, R.id.statistics_day_text));
	}

	@Test
	public void showsAPickedDay() {
		Fragment page = page(0);
		Screens.await("today's mileage", () -> mileage(0, 0).equals(text(page, R.id.statistics_day_mileage_value)));
		page.getView().findViewById(R.id.statistics_day_text).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// The wheels are set by index: the year wheel's item is the year minus 1949, the month is
		// zero-based and the day index is the day minus one.
		day.add(Calendar.DAY_OF_MONTH, -3);
		((WheelView) picker.findViewById(ResId.year)).setCurrentItem(day.get(Calendar.YEAR) - 1949);
		((WheelView) picker.findViewById(ResId.month)).setCurrentItem(day.get(Calendar.MONTH));
		((WheelView) picker.findViewById(ResId.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
		picker.getConfirmButton().performClick();
		String shown = text(page, R.id.statistics_day_text);
		// The month is compared without zero padding, built from the zero-based month plus one.
		assertTrue(shown, shown.startsWith(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-"));
		Screens.await("the picked day's mileage", () -> mileage(3, 3).equals(text(page, R.id.statistics_day_mileage_value)));
	}

	@Test
	public void aCarChosenInTheBarShowsItsOwnDay() {
		Fragment page = page(0);
		Screens.await("today's mileage", () -> mileage(0, 0).equals(text(page, R.id.statistics_day_mileage_value)));
		// The car button sits in the action bar of the car-data tab's own fragment, page 2 of the
		// main pager, not in the day page.
		OFActionBar bar = (OFActionBar) page.getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
				.getView().findViewById(R.id.actionBar);
		// In the car list's first row, the second child is the second car.
		bar.findViewById(R.id.action_bar_car_btn).performClick();
		((ViewGroup) ((ViewGroup) bar.getExtraView().findViewById(R.id.carList)).getChildAt(0)).getChildAt(1).performClick();
		// the second car has driven no trips
		Screens.await("the second car's day", () -> page.getView() != null && "0.0".equals(text(page, R.id.statistics_day_mileage_value)));
		assertEquals("0", text(page, R.id.tv_day_brake));
	}
}

