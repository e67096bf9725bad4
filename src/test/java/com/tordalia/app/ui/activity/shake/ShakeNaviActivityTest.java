/*
 * Covers finding a car by plate on ShakeNaviActivity and sending it a navigation task with a
 * shake. open() registers an accelerometer and starts the screen from the home action bar. shake()
 * feeds a strong sideways reading to the sensor listeners. pick() searches a plate and completes
 * the first result, and sendTask() chains these steps and opens the route screen the shake starts.
 * The tests check the task's push, the stored records and the destination, and the toasts for
 * missing input. They also check that a task under four hours old is followed, while an older one
 * is closed so a new one can begin.
 */
package com.tordalia.app.ui.activity.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ServerConfig;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ShakeNaviActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static ShakeNaviActivity open(MainTabActivity main) {
		// the phone's accelerometer
		shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The accelerometer is added before the screen starts, because Robolectric's SensorManager
		// lists no sensors until one is added, and shake() looks up the default one.
		main.findViewById(R.id.actionbar_btn_left).performClick();
		ShakeNaviActivity shake = Screens.open(Screens.awaitStarted(main));
		// A non-empty search text marks that the screen has filled in its own position's address.
		Screens.await("my position's address", () -> !shake.mapFragment.getSearchText().isEmpty());
		return shake;
	}

	static void shake(ShakeNaviActivity shake) {
		SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
		// An x of 25 is more than twice the 9.8 on z, the reading of a phone at rest.
		SensorEvent event = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 25, 0, 9.8f }).build();
		// Delivers the event to every listener registered on the shadowed SensorManager.
		shadowOf(sensors).sendSensorEventToListeners(event);
	}

	/** Searches the plate and picks the first car found. */
	static void pick(ShakeNaviActivity shake, String plate) {
		AutoCompleteTextView input = shake.searchInput;
		input.setText(plate);
		shake.searchButton.performClick();
		// The adapter becomes a SearchResultAdapter only once results arrive, which marks the
		// search as answered.
		Screens.await("the cars found", () -> input.getAdapter() instanceof SearchResultAdapter);
		input.setListSelection(0);
		// setListSelection(0) followed by performCompletion chooses the first result as a tap on
		// it would.
		input.performCompletion();
	}

	/** Sends a navigation task to the car of the plate, found by its plate, and gives the route screen that follows the task. */
	public static DrivingRoutePlanactivity sendTask(MainTabActivity main, String plate) {
		ShakeNaviActivity shake = open(main);
		pick(shake, plate);
		shake(shake);
		// The shake, not a button, starts the route screen, so it is awaited on shake.
		return Screens.open(Screens.awaitStarted(shake));
	}

	@Test
	public void findsACarByPlateAndSendsItANavigationTaskByAShake() {
		DrivingRoutePlanactivity route = sendTask(Screens.home("13800000001", "123456"), "京D135");
		assertEquals("导航发送成功，请等待……", ((TextView) route.findViewById(R.id.status)).getText().toString());
		// receiverUserId holds the picked car's user after the send.
		assertEquals("1003", MyApplication.getPreferenceStore().receiverUserId);
		// The first push to the car's phone carries msgType 50, which the last test sets against
		// 52.
		assertEquals("50", StandInApplication.backend.store.pushes("13500000005").get(0).get("msgType").getAsString());
		// The record keeps the full plate of the found car, although the search used only its
		// beginning.
		assertEquals("京D13579", LpnoNaviRecord.loadAll().get(0).lpno);
		// the destination is my own place, and the cars around it were queried
		assertEquals(String.valueOf(ServerConfig.defaultLocation.latitude), TripPreferences.getDefaultPreferences(route).getString("eplatitude", null));
		// At least one findVehicleList call shows that the cars around the destination were asked
		// for.
		assertTrue(StandInApplication.backend.received("findVehicleList") > 0);
	}

	@Test
	public void refusesAnEmptySearchAndATaskWithoutAChosenCar() {
		ShakeNaviActivity shake = open(Screens.home("13800000001", "123456"));
		// An empty search input is refused with a toast.
		shake.searchButton.performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		shake(shake);
		// A shake with no car chosen gives a different toast from the empty search.
		assertEquals("车牌号无效", ShadowToast.getTextOfLatestToast());
		// a plate typed but no car picked from the results
		shake.searchInput.setText("京D13579");
		// The bottom action bar button sends the task without a shake, and it also needs a picked
		// car.
		shake.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
		// No screen was started, so no task went out.
		assertTrue(shadowOf(shake).getNextStartedActivity() == null);

		// a car picked from one search is forgotten when the next search goes out
		pick(shake, "京D135");
		shake.searchInput.setText("甘J12345");
		shake.searchButton.performClick();
		// Counting toasts proves this click raised a new toast, rather than the earlier toast with
		// the same text still being the latest.
		int toasts = ShadowToast.shownToastCount();
		shake.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followsATaskYoungerThanFourHoursAndClosesAnOlderOneForANewOne() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// Once a task is sent, the left button leads straight to the route screen.
		sendTask(main, "京D135");
		main.findViewById(R.id.actionbar_btn_left).performClick();
		assertEquals(DrivingRoutePlanactivity.class.getName(), Screens.awaitStarted(main).getComponent().getClassName());

		// The pushes already sent are taken here and discarded, so told below receives only those
		// that come after.
		StandInApplication.backend.store.pushes("13500000005");
		// startTime is moved back 4 × 3,600,000 + 60,000 = 14,460,000 ms, one minute past four
		// hours.
		TripPreferences.getDefaultPreferences(main).edit().putString("startTime", String.valueOf(System.currentTimeMillis() - 4 * 3600000L - 60000)).commit();
		main.findViewById(R.id.actionbar_btn_left).performClick();
		// Past four hours, the left button opens the search screen again instead of the route.
		assertEquals(ShakeNaviActivity.class.getName(), Screens.awaitStarted(main).getComponent().getClassName());
		List<JsonObject> told = new ArrayList<JsonObject>();
		// addAll returns true only when the call brought at least one push, and that ends the
		// wait.
		Screens.await("the old task closed", () -> told.addAll(StandInApplication.backend.store.pushes("13500000005")));
		// msgType 52 is the push that closes the older task.
		assertEquals("52", told.get(0).get("msgType").getAsString());
	}
}
