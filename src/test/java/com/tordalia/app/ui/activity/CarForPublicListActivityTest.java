/*
 * Tests the public cars around a point in two forms. One is a list sorted by distance from the
 * latitude and longitude extras, whose rows dial the owner and open a single-car map. The other is
 * a map screen that loads the public cars of the region the camera shows. poiData on both map
 * screens holds the loaded cars keyed by id, and the tests read it after polling for markers or
 * item counts.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.VehicleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CarForPublicListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void listsThePublicCarsNearAPointAndShowsOneOnTheMap() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		Intent near = new Intent(main, CarForPublicListActivity.class).putExtra("latitude", "39.915").putExtra("longitude", "116.404");
		CarForPublicListActivity list = Screens.open(near);
		// nearest first: the one in Gansu comes second
		Screens.await("the cars near the point", () -> list.adapter.getCount() == 2);
		assertEquals("公开车辆", list.mActionBar.getTitleView().getText().toString());
		VehicleListBean.Vehicle car = list.adapter.getItem(0);
		assertEquals("京D13579", car.licensePlateNo);
		assertEquals("王师傅", car.ownerName);
		assertEquals(2480, car.distance, 1);
		// the owner's number dials
		list.adapter.getView(0, null, list.listView).findViewById(R.id.phone_view).performClick();
		// The dial button, clicked on a row view built straight from the adapter, starts an
		// ACTION_DIAL intent with the car's mobilePhone as a tel: URI.
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + car.mobilePhone, dial.getDataString());

		list.listView.performItemClick(null, 0, 0);
		SingleCarMapActivity single = Screens.open(Screens.awaitStarted(list));
		assertEquals("京D13579", ((TextView) single.findViewById(R.id.vehicle_license_plate_no)).getText().toString());
		Screens.await("the car on the map", () -> !single.getMap2().getMapScreenMarkers().isEmpty());
		// Each poiData item carries its Marker as a tag, so the marker's position is read through
		// the item keyed 5003.
		Marker marker = (Marker) single.poiData.getItems().get("5003").getTag();
		assertEquals(39.925, marker.getPosition().latitude, 1e-6);
	}

	@Test
	public void mapsThePublicCarsOfTheVisibleRegion() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		CarForPublicAMapActivity map = Screens.open(new Intent(main, CarForPublicAMapActivity.class));
		// the user moves the map to Beijing; my own car is not public, so only the other user's shows
		map.getMap2().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.92, 116.41), 12, 0)));
		Screens.await("the public car in Beijing", () -> map.poiData.getItems().size() == 1 && map.poiData.getItems().containsKey("5003"));
		assertEquals(39.925, map.poiData.getItems().get("5003").getLatitude(), 1e-6);

		// Setting invisibleStatus 1 on car 5003 in StandInApplication.backend's store takes effect
		// at the next load. The following move uses zoom 11, so its camera position differs from
		// the first move's.
		StandInApplication.backend.store.setCar("5003", "{\"invisibleStatus\": 1}");
		map.getMap2().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.92, 116.41), 11, 0)));
		Screens.await("no car once it hides", () -> map.poiData.getItems().isEmpty());
		// With no car left, the info panel is hidden.
		assertEquals(View.GONE, map.findViewById(R.id.infoView).getVisibility());
	}
}
