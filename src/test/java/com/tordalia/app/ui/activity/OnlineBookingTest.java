/*
 * Exercises OnlineBooking, reached from ServiceFor4SActivity, in two cases. If the current car
 * already has a store, the store row is fixed with its arrow hidden, and choosing a type and
 * submitting books it. The history list then shows one pending row with that store and the booking
 * time. If the second car, which has no store, is made current, submit is refused until a store is
 * picked from the dialog's sticky list. A past time is then rejected before any onlineBookingV1
 * request reaches StandInApplication.backend.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OnlineBookingTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Signs in first so the hub has a current car, then opens the hub straight from an intent
	 * rather than through the home tab. The layout_line click queues the booking screen's intent,
	 * which is read directly.
	 */
	private static OnlineBooking booking() {
		Screens.home("13800000001", "123456");
		ServiceFor4SActivity hub = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ServiceFor4SActivity.class));
		hub.findViewById(R.id.layout_line).performClick();
		return Screens.open(shadowOf(hub).getNextStartedActivity());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void aBookingAtTheCarsStoreShowsInTheHistory() {
		OnlineBooking booking = booking();
		// the car belongs to a store: the booking goes there
		assertEquals("北京运通大众4S店", text(booking.findViewById(R.id.authNameView)));
		// The arrow is hidden when the store comes from the car itself.
		assertEquals(View.GONE, booking.findViewById(R.id.authArrowView).getVisibility());
		booking.findViewById(R.id.btnType1).performClick();
		booking.findViewById(R.id.btnSubmit).performClick();
		// Submitting is asynchronous: the success toast marks the server's reply, and the history
		// is opened only after it.
		Screens.await("the booking", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

		booking.findViewById(R.id.booking_history).performClick();
		OnlineBookingHisListActivity history = Screens.open(shadowOf(booking).getNextStartedActivity());
		ListView rows = (ListView) history.findViewById(R.id.listView);
		// history.adapter fills after its own request, so the single-entry count is awaited before
		// row 0 is inflated.
		Screens.await("the booking history", () -> history.adapter.getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("北京运通大众4S店", text(row.findViewById(R.id.time)));
		// The summary equals the booking time as shown, with each run of whitespace collapsed to
		// one space, so a time laid out with line breaks or double spaces still compares equal.
		assertEquals(booking.timeView.getText().toString().replaceAll("\\s+", " "), text(row.findViewById(R.id.summary)));
		assertEquals("待受理", text(row.findViewById(R.id.tv_orderName)));
	}

	@Test
	public void aCarWithoutStorePicksOneAndAPastTimeIsRefused() {
		OnlineBooking booking = booking();
		// as the action bar's car list does
		CarInfo second = MyApplication.getCarInfoStore().carList.get(1);
		MyApplication.setCurrentCar(second);
		// After the switch the store row is empty, so submit stops at the not-selected toast
		// before the time is ever checked.
		booking.onCarSelected(second);
		booking.findViewById(R.id.btnSubmit).performClick();
		assertEquals("未选择", ShadowToast.getTextOfLatestToast());

		booking.findViewById(R.id.authRowView).performClick();
		Dialog stores = ShadowDialog.getLatestDialog();
		StickyListHeadersListView list = (StickyListHeadersListView) stores.findViewById(R.id.stickyListView);
		// The dialog's adapter is set only once the carrier's stores have loaded, hence the null
		// check before counting. Position 1 picks the second of the three stores.
		Screens.await("the carrier's stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 1);
		assertEquals("北京中进丰田4S店", text(booking.findViewById(R.id.authNameView)));

		// timeView is written directly with a time long past so the past-time check trips. The
		// zero count of onlineBookingV1 requests shows the refusal happens on the device, before
		// anything is sent.
		booking.timeView.setText("2020-01-01 08:00");
		booking.findViewById(R.id.btnSubmit).performClick();
		assertEquals("预约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInApplication.backend.received("onlineBookingV1"));
	}
}
