/*
 * Robolectric tests of the online booking list. The helper signs in on the home tab, adds extra
 * cars, then opens the box and its online booking entry. The tests check how bound and unbound
 * cars are shown and picked, and how a long list loads in pages.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ServiceRenewalActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The home tab's box, then online booking: the first page of the user's cars, given so many more. */
	private static ServiceRenewalActivity open(int moreCars) {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// Extra cars are added after sign-in but before the list opens, so the list's first load
		// already sees them.
		CarBindActivityTest.addCars(moreCars);
		main.onClickBox(null);
		ServiceForFriendActivity box = Screens.open(Screens.awaitStarted(main));
		box.onLineBook(null);
		return Screens.open(Screens.awaitStarted(box));
	}

	@Test
	public void onlineBookingListsTheCarsToRenewOrBind() {
		ServiceRenewalActivity list = open(0);
		// With no extra cars the user has two: row 0 is bound and opens its car, row 1 is not, so
		// picking it shows the bind-first toast and opens the bind screen.
		Screens.await("the cars", () -> list.vehicleAdapter.getCount() == 2);
		assertEquals("已绑定", ((TextView) list.vehicleAdapter.getView(0, null, null).findViewById(R.id.bind_state_view)).getText().toString());
		CarSetHasActivity has = CarBindActivityTest.pick(list, 0);
		assertEquals("我的速腾", ((TextView) has.findViewById(R.id.carplate)).getText().toString());
		CarSetNoActivity bind = CarBindActivityTest.pick(list, 1);
		assertEquals("请先绑定车辆", ShadowToast.getTextOfLatestToast());
		assertEquals("家用SUV", ((TextView) bind.findViewById(R.id.lpno)).getText().toString());
	}

	@Test
	public void moreThanTenCarsLoadAsTheListScrolls() {
		ServiceRenewalActivity list = open(10);
		// Ten extra cars make twelve; the first page holds ten, and selecting row 9, the last
		// loaded, brings in the remaining two.
		Screens.await("the first page", () -> list.vehicleAdapter.getCount() == 10);
		((ListView) list.findViewById(R.id.listView)).setSelection(9);
		Screens.await("the second page", () -> list.vehicleAdapter.getCount() == 12);
	}
}
