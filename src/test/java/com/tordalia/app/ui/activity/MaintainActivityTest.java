/*
 * Reaches the maintenance screen the way a user does, from a cell of the 4S service hub's grid. It
 * checks the screen for the current car's plan and for a car that has none, and checks the
 * maintenance guide the screen opens. text reads a TextView by id, and item reads the n-th child
 * of a layout, which must be a TextView.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.CarInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MaintainActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Signs in to the home tab, opens the service hub, taps grid position 3 of service2 and opens
	 * the activity that tap started. The position follows the hub's grid order, so reordering the
	 * grid changes which screen this returns.
	 */
	private static MaintainActivity maintain() {
		Screens.home("13800000001", "123456");
		ServiceFor4SActivity hub = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ServiceFor4SActivity.class));
		((GridView) hub.findViewById(R.id.service2)).performItemClick(null, 3, 3);
		return Screens.open(shadowOf(hub).getNextStartedActivity());
	}

	private static String text(MaintainActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String item(MaintainActivity screen, int list, int index) {
		return ((TextView) ((ViewGroup) screen.findViewById(list)).getChildAt(index)).getText().toString();
	}

	@Test
	public void theCarsPlanAndItsGuideShow() {
		MaintainActivity maintain = maintain();
		// The vendor name is the sign that the plan has loaded. The fields after it are read
		// without waiting.
		Screens.await("the plan", () -> text(maintain, R.id.maintain_vendor_textview).equals("北京运通大众4S店"));
		assertEquals("京A12345", text(maintain, R.id.plate_textview));
		assertEquals("13800公里", text(maintain, R.id.mileage_textview));
		assertEquals("90天", text(maintain, R.id.days_left_textview));
		assertEquals("1200公里", text(maintain, R.id.miles_left_textview));
		// the second service at 10000 km was the big one; the third is the small one
		assertEquals("更换空调滤清器", item(maintain, R.id.last_items_layout, 3));
		// The upcoming service lists three items, while index 3 above reads the fourth row of the
		// previous service's items.
		assertEquals(3, ((ViewGroup) maintain.findViewById(R.id.items_layout)).getChildCount());

		maintain.findViewById(R.id.maintain_guide).performClick();
		MaintainGuideActvity guide = Screens.open(shadowOf(maintain).getNextStartedActivity());
		ListView sections = (ListView) guide.findViewById(R.id.maintain_guide_list);
		// three sections with their headers for the car's model
		Screens.await("the guide", () -> sections.getAdapter() != null && sections.getAdapter().getCount() == 13);
		// Thirteen rows minus the three headers leaves ten items. Row 10 must be an item, not a
		// header, because it is cast to MaintainGuideItem.
		assertEquals("更换火花塞", ((MaintainGuideItem) sections.getAdapter().getItem(10)).url);
	}

	@Test
	public void aCarWithoutPlanShowsDashes() {
		MaintainActivity maintain = maintain();
		Screens.await("the plan", () -> text(maintain, R.id.maintain_vendor_textview).equals("北京运通大众4S店"));
		// The second car is the account's car that has no maintenance plan.
		CarInfo second = MyApplication.getCarInfoStore().carList.get(1);
		MyApplication.setCurrentCar(second);
		// Setting the global current car alone does not change the open screen, so the screen's
		// onCarSelected is called as well to make it load the second car.
		maintain.onCarSelected(second);
		Screens.await("the second car", () -> text(maintain, R.id.plate_textview).equals("京B67890"));
		// A car without a plan shows "--" for the mileage and the days left, and its item layout
		// is left empty.
		assertEquals("--", text(maintain, R.id.mileage_textview));
		assertEquals("--", text(maintain, R.id.days_left_textview));
		assertEquals(0, ((ViewGroup) maintain.findViewById(R.id.items_layout)).getChildCount());
	}
}
