/*
 * Opens the marketing activities screen from the service hub while the current car has no store.
 * The list then holds the activities of all stores, three of them. Choosing a store in the picker
 * dialog must change the title to that store and narrow the list to its two activities.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MarketingActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void activitiesOfAllStoresNarrowToTheChosenStore() {
		Screens.home("13800000001", "123456");
		// the second car has no store of its own
		MyApplication.setCurrentCar(MyApplication.getCarInfoStore().carList.get(1));
		// The hub is opened after the current car is switched, and its grid position 2 starts the
		// marketing screen.
		ServiceFor4SActivity hub = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ServiceFor4SActivity.class));
		((GridView) hub.findViewById(R.id.service2)).performItemClick(null, 2, 2);
		MarketingActivity marketing = Screens.open(shadowOf(hub).getNextStartedActivity());
		ListView list = (ListView) marketing.findViewById(R.id.listview);
		Screens.await("the activities", () -> list.getAdapter().getCount() == 3);
		// Titles are read with BrandsNewsAcitvityTest's helper, which takes a list and a row
		// position.
		assertEquals("中进丰田周末试驾会", BrandsNewsAcitvityTest.title(list, 0));

		marketing.findViewById(R.id.action_btn).performClick();
		// The store picker is the latest dialog shown, and its sticky list fills asynchronously,
		// so its count is awaited.
		StickyListHeadersListView stores = (StickyListHeadersListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickyListView);
		Screens.await("the stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 3);
		// Position 0 is the first store. Choosing it sets the title at once, and the activity list
		// then reloads.
		stores.performItemClick(null, 0, 0);
		assertEquals("北京运通大众4S店", ((TextView) marketing.findViewById(R.id.activity_title_content)).getText().toString());
		Screens.await("the store's activities", () -> list.getAdapter().getCount() == 2);
		assertEquals("冬季保养季", BrandsNewsAcitvityTest.title(list, 0));
	}
}
