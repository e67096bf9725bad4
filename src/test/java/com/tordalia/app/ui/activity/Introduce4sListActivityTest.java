/*
 * Checks the dealer store screen for the signed-in user's car. It waits for the detail view to
 * appear, then reads the store name and phone. It waits for three staff entries in the
 * sticky-header list, then follows the bottom button to the map screen, which receives the store's
 * name and latitude as extras.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.adapter.InfoItem;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class Introduce4sListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static String text(Introduce4sListActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theCarsStoreWithItsStaffByDepartment() {
		Screens.home("13800000001", "123456");
		Introduce4sListActivity store = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Introduce4sListActivity.class));
		Screens.await("the store", () -> store.findViewById(R.id.detailView).getVisibility() == View.VISIBLE);
		assertEquals("北京运通大众4S店", text(store, R.id.dept_name));
		assertEquals("010-64610001", text(store, R.id.sale_phone));
		StickyListHeadersListView staff = (StickyListHeadersListView) store.findViewById(R.id.staff_list);
		Screens.await("the staff", () -> staff.getAdapter().getCount() == 3);
		// The third entry is an InfoItem whose title holds the staff name, source the department
		// and timestamp the value 1, read as the adapter stores them.
		InfoItem afterSales = (InfoItem) staff.getAdapter().getItem(2);
		assertEquals("赵刚", afterSales.title);
		assertEquals("售后服务部", afterSales.source);
		assertEquals(1, afterSales.timestamp);

		store.findViewById(R.id.actionbar_btn_bottom).performClick();
		Intent map = shadowOf(store).getNextStartedActivity();
		assertEquals(PoiSearchResultMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("北京运通大众4S店", map.getStringExtra("poi_name"));
		// The latitude travels as a string with four decimals, so 39.9330 is compared as text, not
		// as a number.
		assertEquals("39.9330", map.getStringExtra("latitudeString"));
	}
}
