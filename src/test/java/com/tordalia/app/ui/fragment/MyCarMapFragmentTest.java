package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MyCarMapFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The map tab with the info window of the car's marker open. */
	private static MyCarMapFragment carWindow() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		MyCarMapFragment map = (MyCarMapFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		Screens.await("the car's marker and state", () -> !map.getMap3().getMapScreenMarkers().isEmpty() && map.serviceTypeList != null
				&& map.publicBadge.getVisibility() == View.GONE && map.invisibleBadge.getVisibility() == View.GONE);
		Marker car = map.getMap3().getMapScreenMarkers().get(0);
		map.getMap3().performMarkerClick(car);
		assertTrue(car.isInfoWindowShown());
		return map;
	}

	private static JsonObject car() {
		return MyCarInfoFragmentTest.serverCar("13800000001", "5001");
	}

	@Test
	public void carMadeInvisibleThenPublicFromItsMarker() {
		MyCarMapFragment map = carWindow();
		map.invisibleToggle.performClick();
		Screens.await("the invisible car", () -> map.invisibleBadge.getVisibility() == View.VISIBLE);
		assertEquals(1, car().get("invisibleStatus").getAsInt());
		map.publicToggle.performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Screens.await("the public car", () -> map.publicBadge.getVisibility() == View.VISIBLE);
		assertEquals(1, car().get("ispublic").getAsInt());
		assertEquals(0, car().get("invisibleStatus").getAsInt());
	}

	@Test
	public void carMadePublicUnderAChosenTypeAndBack() {
		MyCarMapFragment map = carWindow();
		map.publicToggle.performClick();
		ConfirmDialog types = (ConfirmDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) types.findViewById(R.id.choiceList);
		list.performItemClick(null, 2, 2);
		types.getConfirmButton().performClick();
		Screens.await("the public car", () -> map.publicBadge.getVisibility() == View.VISIBLE);
		assertEquals("代驾", car().get("serviceTypeName").getAsString());
		map.publicToggle.performClick();
		Screens.await("the private car", () -> map.publicBadge.getVisibility() == View.GONE);
		assertEquals(0, car().get("ispublic").getAsInt());
	}
}
