package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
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


	private static MainTabActivity signedIn() {
		return Screens.open(Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456")));
	}

	@Test
	public void opensOnHomeWithTheUsersCarsAndUnreadCount() {
		MainTabActivity main = signedIn();
		assertEquals(0, main.getCurrentPage());
		assertTrue(main.fragments[0] instanceof HomePageFragment);
		Screens.await("the user's cars", () -> MyApplication.getCurrentCar() != null);
		assertEquals("京A12345", MyApplication.getCurrentCar().lpno);
		assertEquals(2, MyApplication.getCarInfoStore().carList.size());
		TextView score = (TextView) main.findViewById(R.id.home_score);
		Screens.await("the home data", () -> "92".equals(score.getText().toString()));
		TextView unread = (TextView) main.findViewById(R.id.home_msg_count);
		// the stand-in holds 2, 4 and 5 unread messages of types 1, 9 and 17
		Screens.await("the unread count", () -> "11".equals(unread.getText().toString()));
	}

	@Test
	public void itsFourTabsSwitch() {
		MainTabActivity main = signedIn();
		Class<?>[] tabs = { HomePageFragment.class, MyCarMapFragment.class, CarDataFragment.class, PersonCenterFragment.class };
		for (int i : new int[] { 1, 2, 3, 0 }) {
			main.tabIndicator.setCurrentItem(i);
			Screens.await("tab " + i, () -> true);
			assertEquals(i, main.getCurrentPage());
			assertTrue(tabs[i].isInstance(main.fragments[i]));
			assertTrue(main.fragments[i].isAdded() && main.fragments[i].getView().isShown());
		}
	}
}
