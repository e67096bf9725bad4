/*
 * Signs in a known account and checks the main tab screen. It must open on the home tab with the
 * account's cars, score and unread total loaded from the backend, switch among its four tab
 * fragments, and reload when the app's cars and assessment broadcasts arrive. The loads are
 * asynchronous, so each check that depends on one waits through Screens.await instead of asserting
 * at once.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.fragment.CarDataFragment;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.ui.fragment.MyCarMapFragment;
import com.tordalia.app.ui.fragment.PersonCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MainTabActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}


	/**
	 * Signs in through the login screen's helper, waits for the activity that sign-in starts and
	 * opens it, so every test begins on a freshly started main screen.
	 */
	private static MainTabActivity signedIn() {
		return Screens.open(Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456")));
	}

	@Test
	public void opensOnHomeWithTheUsersCarsAndUnreadCount() {
		MainTabActivity main = signedIn();
		assertEquals(0, main.getCurrentPage());
		assertTrue(main.fragments[0] instanceof HomePageFragment);
		// The car list arrives asynchronously, and the first car of the account then becomes the
		// current car.
		Screens.await("the user's cars", () -> MyApplication.getCurrentCar() != null);
		assertEquals("京A12345", MyApplication.getCurrentCar().lpno);
		assertEquals(2, MyApplication.getCarInfoStore().carList.size());
		TextView score = (TextView) main.findViewById(R.id.home_score);
		Screens.await("the home data", () -> "92".equals(score.getText().toString()));
		// The home tab's unread badge shows the total over all message types, not the count of a
		// single category.
		TextView unread = (TextView) main.findViewById(R.id.home_msg_count);
		// the stand-in holds 2, 4 and 5 unread messages of types 1, 9 and 17
		Screens.await("the unread count", () -> "11".equals(unread.getText().toString()));
	}

	@Test
	public void itsFourTabsSwitch() {
		MainTabActivity main = signedIn();
		Class<?>[] tabs = { HomePageFragment.class, MyCarMapFragment.class, CarDataFragment.class, PersonCenterFragment.class };
		// The order 1, 2, 3, 0 reaches every tab by switching to it, including the home tab the
		// screen starts on, and leaves the screen back on home.
		for (int i : new int[] { 1, 2, 3, 0 }) {
			main.tabIndicator.setCurrentItem(i);
			// The condition is always true, so this call only gives Screens.await a turn before
			// the page is checked.
			Screens.await("tab " + i, () -> true);
			assertEquals(i, main.getCurrentPage());
			assertTrue(tabs[i].isInstance(main.fragments[i]));
			// Both parts must hold, so a fragment that was created but never attached, or attached
			// but hidden, fails the test.
			assertTrue(main.fragments[i].isAdded() && main.fragments[i].getView().isShown());
		}
	}

	@Test
	public void inAppBroadcastsReachTheirReceivers() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		JsonObject user = StandInApplication.backend.store.user("13800000001");
		// another screen has changed the user's cars on the server, and tells the app
		synchronized (StandInApplication.backend.store) {
			// The edit holds the store's monitor so that it does not interleave with other code
			// synchronized on the same store. deepCopy gives the new third car its own objects, so
			// changing its objId and plate leaves the second car as it was.
			JsonObject car = user.getAsJsonArray("cars").get(1).getAsJsonObject().deepCopy();
			car.addProperty("objId", "5003");
			car.addProperty("lpno", "京C24680");
			user.getAsJsonArray("cars").add(car);
			// The first car's price assessment changes as well, so the second broadcast has
			// something new to show.
			user.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("priceAssess").addProperty("lastPriceAssess", "9.5万");
		}
		// The cars broadcast must make the app fetch the list again, which takes it from 2 cars to
		// 3.
		main.sendBroadcast(new Intent("com.tordalia.cars.receiver"));
		Screens.await("the new car", () -> MyApplication.getCarInfoStore().carList.size() == 3);
		// The assessment has its own broadcast. The cars broadcast above is not relied on to
		// refresh the price.
		main.sendBroadcast(new Intent("com.tordalia.carassess.receiver"));
		TextView price = (TextView) main.findViewById(R.id.home_price);
		Screens.await("the new assessment", () -> price.getText().toString().startsWith("9.5万"));
	}
}
