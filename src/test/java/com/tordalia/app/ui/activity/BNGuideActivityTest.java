/*
 * Drives a shared task from start to finish across two signed-in users. The sender plans a route
 * and sends it, the receiver accepts and opens guidance, and leaving guidance ends the task. The
 * test then checks the pushes the sender got in StandInApplication.backend's store. It also checks
 * that the sender can close its own copy of the task afterwards.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivityTest;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class BNGuideActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void guidesTheReceiverToTheSenderAndEndsTheTaskWithTheGuidance() {
		// sendTask leaves the sender's route screen open, and it is kept so its close button can
		// be pressed once the test switches back to that user.
		DrivingRoutePlanactivity route = ShakeNaviActivityTest.sendTask(Screens.home("13800000001", "123456"), "京D135");
		NavigationReceiveActivity receive = NavigationReceiveActivityTest.receive();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		BNGuideActivity guide = Screens.open(Screens.awaitStarted(receive));
		assertEquals("T1", guide.taskId);

		guide.onBackPressed();
		assertTrue(guide.isFinishing());
		// the sender is told that the task started, then that it ended
		List<String> told = new ArrayList<String>();
		// told is never cleared between polls, so it can hold repeats. Its first entry is still
		// the first push of the first poll that found any.
		Screens.await("the sender told", () -> {
			for (JsonObject pushed : StandInApplication.backend.store.pushes("13800000001")) {
				told.add(pushed.get("msgType").getAsString());
			}
			return told.contains("52");
		});
		assertEquals("51", told.get(0));

		// back on the sender's phone, closing the task that the receiver ended clears it there too
		Screens.home("13800000001", "123456");
		route.findViewById(R.id.close).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.await("the task closed", () -> MyApplication.getPreferenceStore().taskId.isEmpty());
	}
}
