/*
 * Opens the box screen from the home tab's home_box button and checks that each entry starts its
 * screen. press() clicks a view, asserts the class of the activity that click started, and opens
 * it. Every press is made on the same box screen.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.countdown.CountDownActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ServiceForFriendActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static Activity press(Activity screen, int id, Class<?> opens) {
		screen.findViewById(id).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(opens.getName(), next.getComponent().getClassName());
		return Screens.open(next);
	}

	@Test
	public void boxOpensFromHomeAndEachEntryOpensItsScreen() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_box).performClick();
		ServiceForFriendActivity box = Screens.open(Screens.awaitStarted(main));
		// Both granted vehicles must be loaded before any entry is pressed, since the renewal
		// entry is checked with two cars present.
		Screens.await("the granted vehicles", () -> box.vehicleAdapter.getCount() == 2);
		// The 4S entry opens the service list with category 4 in its intent.
		assertEquals(4, press(box, R.id.box_4s_enterprise, NewServiceListActivity.class).getIntent().getIntExtra("category", 0));
		press(box, R.id.box_accounts, KeepAccountsActivity.class);
		// two cars: the renewal screen chooses among them
		press(box, R.id.box_renewal, ServiceRenewalActivity.class);
		press(box, R.id.box_countdown, CountDownActivity.class);
	}
}
