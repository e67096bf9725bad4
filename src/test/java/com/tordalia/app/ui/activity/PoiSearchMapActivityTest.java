/*
 * Walks from CarFormeMapActivity's bottom button through PoiSearchMapActivity's category grid to
 * the fuel-station list. From there it opens one station's details and shows the list back on the
 * map. The list's first and last names are checked for the expected order, and the page label
 * shows all four stations on one page.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PoiSearchMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Shared text reader for any screen; it casts the found view to TextView, so the id must name
	 * one.
	 */
	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void findsTheFuelStationsAroundMyCarNearestFirstAndShowsOne() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		CarFormeMapActivity car = Screens.open(new Intent(main, CarFormeMapActivity.class));
		car.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity poi = Screens.open(Screens.awaitStarted(car));
		GridView grid = (GridView) poi.findViewById(R.id.gridPoiSearch);
		// The grid fills after its categories load, so four entries are awaited before the first
		// tile is clicked.
		Screens.await("the categories", () -> grid.getAdapter().getCount() == 4);
		// Position 0 is the fuel-station category, as the typeName check below confirms.
		grid.performItemClick(null, 0, 0);

		PoiSearchListActivity list = Screens.open(Screens.awaitStarted(poi));
		ListView rows = (ListView) list.findViewById(R.id.menu_listview);
		Screens.await("the fuel stations", () -> rows.getAdapter().getCount() == 4);
		assertEquals("加油站", list.typeName);
		assertEquals("中国石化东单加油站", list.poiList.get(0).name);
		assertEquals("中国石化朝阳门加油站", list.poiList.get(3).name);
		assertEquals("第1页/共1页", text(list, R.id.pageTextPoiService));

		rows.performItemClick(null, 1, 1);
		// The second row opens ShopDetialActivity, whose fields fill only after a fetch, hence the
		// wait on the name.
		ShopDetialActivity shop = Screens.open(Screens.awaitStarted(list));
		Screens.await("the station's details", () -> "中国石油建国门加油站".equals(text(shop, R.id.name)));
		assertEquals("06:00-23:00", text(shop, R.id.servicetime));
		assertEquals("010-65250002", text(shop, R.id.phone));

		// the list on the map
		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity onMap = Screens.open(Screens.awaitStarted(list));
		// The map opened from the list holds in poiData the same four stations the list shows.
		assertEquals(4, onMap.poiData.getItems().size());
	}
}
