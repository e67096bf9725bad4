/*
 * One account sends a navigation task with ShakeNaviActivityTest.sendTask. A second account then
 * signs in on the same device, receives the task's push and opens it. The test checks that the
 * receiving screen marks the sender's position on its map, keeps the task's relationId, and that
 * the sender gets a push back once the task has started.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.Screens;
import com.tordalia.app.ServerConfig;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivityTest;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class NavigationReceiveActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The receiver of the task signs in on this phone and opens the task's notification. */
	public static NavigationReceiveActivity receive() {
		// the phone's memory card, where the navigation engine keeps its files
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage is marked mounted before anything opens. Then the receiver signs in,
		// Screens.push delivers its pending push, the activity that the push started is opened,
		// and the call waits for the confirm dialog the screen shows.
		Screens.home("13500000005", "111111");
		Screens.push("13500000005", true);
		NavigationReceiveActivity receive = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Screens.await("the navigation dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		return receive;
	}

	@Test
	public void opensTheRequestFromItsPushStartsItAndShowsTheSender() {
		ShakeNaviActivityTest.sendTask(Screens.home("13800000001", "123456"), "京D135");
		NavigationReceiveActivity receive = receive();
		// the sender's position (where its phone was, the location stand-in's default) beside mine
		assertTrue(receive.map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == ServerConfig.defaultLocation.latitude));
		// T1 is the relation id of the task sent at the start of the test.
		assertEquals("T1", receive.relationId);
		// the sender is told that the task started
		List<JsonObject> told = new ArrayList<JsonObject>();
		// addAll returns true only when the store returned at least one push, so the wait ends
		// with the sender's pushes collected in told, and a failed try adds nothing.
		Screens.await("the sender told", () -> told.addAll(StandInApplication.backend.store.pushes("13800000001")));
		assertEquals("51", told.get(0).get("msgType").getAsString());
	}
}
