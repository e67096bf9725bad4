/*
 * Exercises the service hub, whose grid cells open a list, a web page or a map, depending on the
 * service and on how many pages the city has for it. pick() clicks a grid cell and returns the
 * intent that cell started. url() reads the address last loaded by the page's WebView. The map
 * test takes markers from poiData and calls onMarkerClick directly before tapping the info window.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.CommonWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ServiceFor4SActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static ServiceFor4SActivity hub() {
		// home signs the user in. The hub is then opened from the application context, not from
		// the tab screen.
		Screens.home("13800000001", "123456");
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), ServiceFor4SActivity.class));
	}

	private static Intent pick(ServiceFor4SActivity hub, int grid, int position) {
		GridView services = (GridView) hub.findViewById(grid);
		// With a null view, performItemClick still passes the position and id, both set to
		// position.
		services.performItemClick(null, position, position);
		return Screens.awaitStarted(hub);
	}

	private static String url(android.app.Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl();
	}

	@Test
	public void nearbyBusinessesShowOnTheListAndTheMapAndOpenTheirPage() {
		ServiceFor4SActivity hub = hub();
		// car wash (category 13), around the phone's position
		Intent wash = pick(hub, R.id.service1, 5);
		assertEquals(13, wash.getIntExtra("category", 0));
		ServiceListActivity list = Screens.open(wash);
		ListView rows = list.listContainer.getListView();
		// Two car washes are listed near the phone, while the map later holds three items. The tap
		// on row 1 opens that business's page in a web screen.
		Screens.await("the car washes nearby", () -> rows.getAdapter().getCount() == 2);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("陇原洗车行", ((TextView) first.findViewById(R.id.business_name_tv)).getText().toString());
		rows.performItemClick(null, 1, 1);
		assertEquals("http://shop.example/b203.html", url(Screens.open(shadowOf(list).getNextStartedActivity())));

		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		Intent onMap = shadowOf(list).getNextStartedActivity();
		// The map intent carries as geoLat the latitude from the LocationManager singleton,
		// compared within 1e-9.
		assertEquals(LocationManager.getInstance().getLatitude(), onMap.getDoubleExtra("geoLat", 0), 1e-9);
		ServiceMapActivity map = Screens.open(onMap);
		Screens.await("the businesses on the map", () -> map.poiData.getItems().size() == 3);
		// poiData keys its items by business id. The marker for B201 is the item's tag, and
		// onMarkerClick fills the info window that is tapped next.
		Marker marker = (Marker) ((MarkerItem) map.poiData.getItems().get("B201")).getTag();
		map.onMarkerClick(marker);
		assertEquals("陇原洗车行", ((TextView) map.findViewById(R.id.businessName)).getText().toString());
		map.findViewById(R.id.myInfoWindow).performClick();
		assertEquals("http://shop.example/b201.html", url(Screens.open(shadowOf(map).getNextStartedActivity())));
	}

	@Test
	public void aServiceWithOnePageOpensItAndOneWithSeveralListsThem() {
		ServiceFor4SActivity hub = hub();
		// insurance (category 1): Beijing has one page
		Intent insurance = pick(hub, R.id.service1, 2);
		// A single page goes straight to CommonWebActivity with that page's url. The several-page
		// case below goes to NewServiceListActivity with the category instead.
		assertEquals(CommonWebActivity.class.getName(), insurance.getComponent().getClassName());
		assertEquals("http://4s.example/brxx/insure.html", insurance.getStringExtra("url"));
		// traffic violations (category 4): three pages, listed
		Intent violations = pick(hub, R.id.service1, 3);
		assertEquals(NewServiceListActivity.class.getName(), violations.getComponent().getClassName());
		assertEquals(4, violations.getIntExtra("category", 0));
	}

	@Test
	public void theDriverPageAndBookingOpen() {
		ServiceFor4SActivity hub = hub();
		Intent driver = pick(hub, R.id.service1, 4);
		// The driver page's url must contain the current LocationManager latitude after lat=,
		// directly followed by &lon=. The layout_line view then starts OnlineBooking.
		assertTrue(driver.getStringExtra("url").contains("lat=" + LocationManager.getInstance().getLatitude() + "&lon="));
		hub.findViewById(R.id.layout_line).performClick();
		assertEquals(OnlineBooking.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}
}
