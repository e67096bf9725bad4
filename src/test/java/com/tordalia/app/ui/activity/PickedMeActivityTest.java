/*
 * Tests PickedMeActivity, where a user finds another user by name or a car by plate and asks to be
 * picked up. request is shared with the location-map test. It checks the second radio button to
 * search by plate, searches, and taps the first result's button, then waits for the success toast.
 * The same list shows the user's own requests, which the bottom button clears. The locate button
 * round-trips through MyLocationMapActivity to fill the waiting address from a reverse-geocoded
 * point.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(AppTestRunner.class)
public class PickedMeActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Reads the plate text of row i, inflated fresh from the adapter with no recycled view.
	 */
	static String row(ListView rows, int i) {
		return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_vehicleNo)).getText().toString();
	}

	/** Asks the owner of the car of the plate, found by the plate, to pick me up. */
	static void request(MainTabActivity main, String plate) {
		PickedMeActivity picked = Screens.open(new Intent(main, PickedMeActivity.class));
		ListView rows = (ListView) picked.findViewById(R.id.listView);
		((android.widget.RadioButton) ((android.widget.RadioGroup) picked.findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
		((MyEditText) picked.findViewById(R.id.searchEdit)).setText(plate);
		picked.findViewById(R.id.searchButton).performClick();
		// Every count here is one above the entries: the list counts 1 with no requests at all, so
		// 2 means the one matching car.
		Screens.await("the car found", () -> rows.getAdapter().getCount() == 2);
		// On a result row, delete_btn sends the pick-up request; the wait is on the success toast.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete_btn).performClick();
		Screens.await("the request sent", () -> "接人成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void asksAUserFoundByNameToPickMeUpAndClearsTheRequests() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		PickedMeActivity picked = Screens.open(new Intent(main, PickedMeActivity.class));
		ListView rows = (ListView) picked.findViewById(R.id.listView);
		Screens.await("my requests, none yet", () -> rows.getAdapter().getCount() == 1);
		((MyEditText) picked.findViewById(R.id.searchEdit)).setText("王强");
		picked.findViewById(R.id.searchButton).performClick();
		// Three rows for the name search means two users were found, and the first shows 京D13579.
		Screens.await("the users found", () -> rows.getAdapter().getCount() == 3);
		assertEquals("京D13579", row(rows, 0));
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete_btn).performClick();
		Screens.await("the request sent", () -> "接人成功".equals(ShadowToast.getTextOfLatestToast()));

		// my requests, when I come back
		PickedMeActivity again = Screens.open(new Intent(main, PickedMeActivity.class));
		ListView mine = (ListView) again.findViewById(R.id.listView);
		// The new screen reloads the requests, so the one just sent appears as the single entry.
		Screens.await("my request", () -> mine.getAdapter().getCount() == 2);
		assertEquals("京D13579", row(mine, 0));
		again.findViewById(R.id.actionbar_btn_bottom).performClick();
		Screens.await("the requests cleared", () -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
		// After clearing, the count is back to the single extra row seen before any request.
		assertEquals(1, mine.getAdapter().getCount());
	}

	@Test
	public void picksWhereIWaitOnTheMapWithItsAddress() {
		PickedMeActivity picked = Screens.open(new Intent(Screens.home("13800000001", "123456"), PickedMeActivity.class));
		picked.findViewById(R.id.locateButton).performClick();
		Intent picking = Screens.awaitStarted(picked);
		MyLocationMapActivity map = Screens.open(picking);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("北京市");
		address.setSubLocality("东城区");
		address.setFeatureName("东单");
		// Sets what the map screen's geocoder returns, so the pin lookup yields this one address.
		// Its admin area, sub-locality and feature name join into the shown text.
		shadowOf(map.geocoder).setFromLocation(Collections.singletonList(address));
		map.findViewById(R.id.map_pin_btn).performClick();
		Screens.await("the point's address", () -> "北京市东城区东单".equals(((TextView) map.findViewById(R.id.address_textview)).getText().toString()));
		// Back finishes the map with its result. returnResult then hands that result to
		// PickedMeActivity for the picking intent, which copies the address into addressView.
		map.onBackPressed();
		Screens.returnResult(picked, picking, map);
		assertEquals("北京市东城区东单", ((TextView) picked.findViewById(R.id.addressView)).getText().toString());
	}
}
