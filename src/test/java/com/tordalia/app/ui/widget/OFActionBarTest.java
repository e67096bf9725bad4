/*
 * Drives the main tab screen after sign-in to check that the car picked from the action bar's
 * popup list becomes the app-wide current car. The choice is read back three ways: from
 * MyApplication, from the plate label on the map tab, and from the vehicle id that the payment
 * entry on the first tab puts into the activity it starts. A cars broadcast then forces a reload,
 * and the reload must keep the same choice.
 */
package com.tordalia.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class OFActionBarTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void carChosenOnTheMapTabHoldsOnOtherTabsAndAfterAReload() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		// Pager fragments are found by the tag FragmentPagerAdapter gives them:
		// "android:switcher:", the pager id and the position, here 1.
		OFActionBar bar = (OFActionBar) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
				.getView().findViewById(R.id.actionBar);
		// A click before the button turns visible would not open the popup, so the test first
		// waits on its visibility.
		Screens.await("the car button", () -> bar.findViewById(R.id.action_bar_car_btn).getVisibility() == View.VISIBLE);
		bar.findViewById(R.id.action_bar_car_btn).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals(View.VISIBLE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getVisibility());
		// The popup's first row holds two cars. The label sits in the second child of the second
		// car's cell, and clicking that cell picks the car with id 5002.
		ViewGroup row = (ViewGroup) ((ViewGroup) bar.getExtraView().findViewById(R.id.carList)).getChildAt(0);
		assertEquals(2, row.getChildCount());
		assertEquals("家用SUV", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText().toString());
		row.getChildAt(1).performClick();
		assertEquals("5002", MyApplication.getCurrentCar().objId);
		assertEquals("家用SUV", ((TextView) Screens.tab(main, 1).getView().findViewById(R.id.lpnoText)).getText().toString());
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
		main.findViewById(R.id.home_payment).performClick();
		assertEquals("5002", Screens.awaitStarted(main).getStringExtra("vehicleId"));

		// Kept by reference: the wait below compares identity, so it ends once the reload has put
		// a new CarInfo in place, even one with the same id.
		CarInfo chosen = MyApplication.getCurrentCar();
		main.sendBroadcast(new Intent("com.tordalia.cars.receiver"));
		Screens.await("the reloaded cars", () -> MyApplication.getCurrentCar() != chosen);
		assertEquals("5002", MyApplication.getCurrentCar().objId);
	}
}
