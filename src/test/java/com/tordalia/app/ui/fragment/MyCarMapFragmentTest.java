/*
 * Robolectric tests that sign in, open the main screen's second tab as a MyCarMapFragment and
 * check it against the car record kept in the backend store. Each test edits that record with
 * setCar, either before the tab loads or while it shows, then polls with Screens.await until the
 * fragment's text views, marker manager or map reflect the change, since loading is asynchronous.
 * The info-window tests share carWindow, which leaves the car's marker selected, and read the
 * server's copy of the car back through MyCarInfoFragmentTest.serverCar. After each test,
 * Screens.pauseAll pauses the screens left open so the next test starts fresh.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class MyCarMapFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsTheCarLiveAndFollowsItsNewPosition() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarMapFragment map = (MyCarMapFragment) Screens.tab(main, 1);
		// The speed is awaited because it arrives asynchronously; once it shows, the time and name
		// fields filled from the same response are asserted directly.
		Screens.await("the car's speed", () -> "36km/h".equals(map.speedText.getText().toString()));
		assertEquals("2026-12-14 08:00:00", map.posTimeText.getText().toString());
		assertEquals("我的速腾", map.lpnoText.getText().toString());

		// The record changes while the tab is showing; switching to another tab and back makes the
		// fragment fetch again, and that fetch is what brings speed 52.
		StandInApplication.backend.store.setCar("5001",
				"{\"position\": {\"latitude\": 39.92, \"longitude\": 116.41, \"posSpeed\": \"52\", \"posTime\": \"2026-12-14 08:01:00\", \"posDirection\": \"45\", \"onlineStatus\": 1}}");
		Screens.tab(main, 2);
		Screens.tab(main, 1);
		Screens.await("the new speed", () -> "52km/h".equals(map.speedText.getText().toString()));
		assertEquals("2026-12-14 08:01:00", map.posTimeText.getText().toString());
		// a second later the marker glides from the last position to the new one, and the camera follows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Screens.await("the car marker at its new position", () -> {
			// The marker manager keys its items by car id and keeps the map Marker in each item's
			// tag.
			Marker marker = (Marker) map.carMarkerManager.getItems().get("5001").getTag();
			return Math.abs(marker.getPosition().latitude - 39.92) < 1e-6 && Math.abs(marker.getPosition().longitude - 116.41) < 1e-6;
		});
		assertEquals(39.92, map.getMap3().getCameraPosition().target.latitude, 1e-6);
		// The record's posDirection string "45" ends up as the int direction in carInfo.
		assertEquals(45, map.carInfo.direction);
	}

	@Test
	public void carThatCannotBeTrackedSaysSo() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// The record is replaced after sign-in but before the map tab is first opened, so the
		// tab's first fetch already sees the unbound car.
		StandInApplication.backend.store.setCar("5001", "{\"isBind\": 0}");
		MyCarMapFragment map = (MyCarMapFragment) Screens.tab(main, 1);
		Screens.await("the refusal", () -> "该车辆未绑定终端，无法追踪".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.0km/h", map.speedText.getText().toString());
		assertEquals("0", map.carInfo.existsContract);
		// The refusal comes after a real-track request, so the backend must have counted at least
		// one.
		assertTrue(StandInApplication.backend.received("serviceObjsRealTrack") >= 1);
	}

	@Test
	public void carWhoseServiceIsOverdueShowsWithoutBeingFollowed() {
		// Here the overdue flag is set before sign-in.
		StandInApplication.backend.store.setCar("5001", "{\"contractOverdue\": \"1\"}");
		MainTabActivity signedIn = Screens.home("13800000001", "123456");
		// the main screen opened again (as after a payment) builds its map tab with the current car known
		MainTabActivity main = Screens.open(new Intent(signedIn, MainTabActivity.class));
		MyCarMapFragment map = (MyCarMapFragment) Screens.tab(main, 1);
		assertTrue(map.carMarkerManager.getItems().containsKey("5001"));
		// Only the latest toast is compared, so the expected message must be the one shown after
		// the second click.
		map.bindButton.performClick();
		map.bindButton.performClick();
		assertEquals("该车辆服务已过期", ShadowToast.getTextOfLatestToast());
	}

	/** The map tab with the info window of the car's marker open. */
	private static MyCarMapFragment carWindow() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarMapFragment map = (MyCarMapFragment) Screens.tab(main, 1);
		// A marker, loaded service types and both badges hidden together mean the car starts
		// neither public nor invisible, the starting state both info-window tests rely on.
		Screens.await("the car's marker and state", () -> !map.getMap3().getMapScreenMarkers().isEmpty() && map.serviceTypeList != null
				&& map.publicBadge.getVisibility() == View.GONE && map.invisibleBadge.getVisibility() == View.GONE);
		Marker car = map.getMap3().getMapScreenMarkers().get(0);
		// Clicking the first on-screen marker opens its info window, whose toggles the tests
		// press.
		map.getMap3().performMarkerClick(car);
		assertTrue(car.isInfoWindowShown());
		return map;
	}

	private static JsonObject car() {
		// Called afresh for every assertion, so each one sees the server state after the step
		// before it.
		return MyCarInfoFragmentTest.serverCar("13800000001", "5001");
	}

	@Test
	public void carMadeInvisibleThenPublicFromItsMarker() {
		MyCarMapFragment map = carWindow();
		map.invisibleToggle.performClick();
		Screens.await("the invisible car", () -> map.invisibleBadge.getVisibility() == View.VISIBLE);
		assertEquals(1, car().get("invisibleStatus").getAsInt());
		// Going public asks for confirmation; confirming without choosing a type also resets the
		// invisible status to 0, as the last assertion shows.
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
		// Position 2 picks the third service type in the dialog's list; the server records the
		// chosen type by its name.
		list.performItemClick(null, 2, 2);
		types.getConfirmButton().performClick();
		Screens.await("the public car", () -> map.publicBadge.getVisibility() == View.VISIBLE);
		assertEquals("代驾", car().get("serviceTypeName").getAsString());
		// On a public car the toggle turns it private with no dialog to confirm.
		map.publicToggle.performClick();
		Screens.await("the private car", () -> map.publicBadge.getVisibility() == View.GONE);
		assertEquals(0, car().get("ispublic").getAsInt());
	}
}
