package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.map.overlay.MarkerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class PoiSearchMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** My car's map, its nearby search, then the places of one category. */
	static PoiSearchListActivity category(int position) {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// The car map is opened by intent, not through a tap on the home tab.
		CarFormeMapActivity car = Screens.open(new Intent(main, CarFormeMapActivity.class));
		car.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity poi = Screens.open(Screens.awaitStarted(car));
		GridView grid = (GridView) poi.findViewById(R.id.gridPoiSearch);
		// The category grid fills asynchronously with four entries.
		Screens.await("the categories", () -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, position, position);
		return Screens.open(Screens.awaitStarted(poi));
	}

	@Test
	public void findsTheFuelStationsAroundMyCarNearestFirstAndShowsOne() {
		PoiSearchListActivity list = category(0);
		ListView rows = (ListView) list.findViewById(R.id.menu_listview);
		Screens.await("the fuel stations", () -> rows.getAdapter().getCount() == 4);
		assertEquals("加油站", list.typeName);
		// The first and last of the four stations, in the order of the test name: nearest first.
		assertEquals("中国石化东单加油站", list.poiList.get(0).name);
		assertEquals("中国石化朝阳门加油站", list.poiList.get(3).name);
		// All four stations fit on one page.
		assertEquals("第1页/共1页", text(list, R.id.pageTextPoiService));

		rows.performItemClick(null, 1, 1);
		ShopDetialActivity shop = Screens.open(Screens.awaitStarted(list));
		// The detail screen loads the station asynchronously, so the test waits for its name
		// before reading the other fields.
		Screens.await("the station's details", () -> "中国石油建国门加油站".equals(text(shop, R.id.name)));
		assertEquals("06:00-23:00", text(shop, R.id.servicetime));
		assertEquals("010-65250002", text(shop, R.id.phone));

		// the list on the map
		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity onMap = Screens.open(Screens.awaitStarted(list));
		assertEquals(4, onMap.poiData.getItems().size());
		// and with the car's service run out
		StandInApplication.backend.store.setCar("5001", "{\"contractOverdue\": \"1\"}");
		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity overdue = Screens.open(Screens.awaitStarted(list));
		Screens.await("the service's state", () -> overdue.isOut);
		// Even with the service run out, all four places still show on the map.
		assertEquals(4, overdue.poiData.getItems().size());
	}

	@Test
	public void aTappedStoreChangesItsOwnMarker() {
		PoiSearchListActivity list = category(2);
		Screens.await("the 4S store", () -> list.poiList != null && list.poiList.size() == 1);
		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		PoiSearchMapActivity onMap = Screens.open(Screens.awaitStarted(list));
		// Markers are keyed by place id; the store's is "P1201".
		Screens.await("the store's marker", () -> onMap.poiData.getItem("P1201") != null);
		// The on-screen marker count before the taps, compared at the end.
		int markers = onMap.map.getMapScreenMarkers().size();
		for (int tap = 0; tap < 2; tap++) {
			MarkerItem shown = onMap.poiData.getItem("P1201");
			// Each tap replaces the store's MarkerItem with a new object, which the wait detects
			// by identity; after two taps the marker count is unchanged, so each old marker is
			// gone once its replacement is added.
			onMap.onMarkerClick((Marker) shown.getTag());
			Screens.await("the store's new marker", () -> onMap.poiData.getItem("P1201") != shown);
		}
		assertEquals(markers, onMap.map.getMapScreenMarkers().size());
		assertEquals("北京运通大众4S店", text(onMap, R.id.name));
	}

	@Test
	public void aPlaceWithoutCoordinatesOpensWithoutAMarker() {
		// Only a sign-in is needed; the result map is opened directly by intent.
		Screens.signIn("13800000001", "123456");
		PoiSearchResultMapActivity place = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PoiSearchResultMapActivity.class)
				.putExtra("poi_id", "0").putExtra("poi_name", "安心代驾东城站"));
		assertEquals("安心代驾东城站", text(place, R.id.action_bar_title));
		// poi_id "0" with no coordinates shows the name in the title but adds no item to the map.
		assertEquals(0, place.poiData.getItems().size());
	}
}
